/*
 * Screen contract for settings: logout success, general errors, and cache clear results.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.BaseView

interface SettingView : BaseView {
    fun onLogoutSuccess()
    fun showError(message: String)
    fun showCacheCleared()
    fun showCacheClearError(message: String)
}
