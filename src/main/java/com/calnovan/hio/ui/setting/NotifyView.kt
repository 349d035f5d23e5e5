/*
 * View contract for notification settings, which receives the loaded SettingNotify.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.user.SettingNotify
import com.calnovan.park.base.ui.BaseView

interface NotifyView : BaseView {

    fun showSettingNotify(notify: SettingNotify)
}
