/*
 * Screen contract for the outside contacts main page: it shows the loaded wrapper, info, message
 * and tip text, and shows or hides loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OutsideMainWrapper
import com.calnovan.park.base.ui.BaseView

interface OutsideMainView:BaseView{
    fun showOutsideMain(result: OutsideMainWrapper)
    fun showInfo(msg: String?)
    fun showMessage(msg: String)
    fun showLoading()
    fun hideLoading()
    fun showTip(tip: String?)
}
