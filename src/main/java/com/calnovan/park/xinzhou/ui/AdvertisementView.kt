/*
 * View contract for showing one advertisement or an error message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.AdvertisementData

interface AdvertisementView : BaseView {
    fun showAdvertisement(data: AdvertisementData)
    fun showError(msg: String)
}
