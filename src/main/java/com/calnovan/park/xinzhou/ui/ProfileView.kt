/*
 * Declares what a profile screen must do: show user info, the city list, messages, dialogs, errors
 * and the loading state.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.data.local.UserInfoData

interface ProfileView : BaseView {
    fun showUserInfo(userInfoData: UserInfoData)
    fun showToast(msg: String)
    fun showDialog(title: String?, msg: String?)
    fun hideLoading()
    fun showLoading()
    fun showCityList(data: List<CityVO>)
    fun showMessageRes(@StringRes messageRes: Int)
    fun showNotice(msg: String)
    fun showError(msg: String)
}
