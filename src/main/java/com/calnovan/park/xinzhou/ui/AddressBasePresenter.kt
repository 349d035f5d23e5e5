/*
 * View contract for a screen that shows notification settings, reports error text and switches a
 * loading indicator on and off.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.NotificationSettingData

interface AddressBasePresenter : BaseView {
    fun showSettings(data: NotificationSettingData)
    fun showError(msg: String)
    fun hideLoading()
    fun showLoading()
}
