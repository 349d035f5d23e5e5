/*
 * View contract for the company screen: it receives either the arrow items to display or an error
 * message.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.widget.adapter.ItemInfoArrow
import com.calnovan.park.base.ui.BaseView

interface CompanyView : BaseView {

    fun showArrowItems(items: List<ItemInfoArrow>)

    fun showError(message: String)

}
