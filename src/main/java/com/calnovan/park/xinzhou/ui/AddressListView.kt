/*
 * View contract for an address list: show the list, toggle a loading indicator, and show text
 * messages.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.AddressData

interface AddressListView : BaseView {

    fun showAddressList(list: List<AddressData>)
    fun showLoading()
    fun hideLoading()
    fun showMessage(msg: String)
}
