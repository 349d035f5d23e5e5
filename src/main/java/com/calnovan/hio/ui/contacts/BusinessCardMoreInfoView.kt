/*
 * Callbacks a presenter uses to push loaded profile data, errors, empty state, toasts and loading
 * state to its screen.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.park.base.ui.BaseView

interface BusinessCardMoreInfoView : BaseView {

    fun showMyInfo(data: MyInfoData?)

    fun showError(message: String)
    fun hideLoading()

    fun showEmpty()
    fun showToast(message: String)
    fun showLoading()
}
