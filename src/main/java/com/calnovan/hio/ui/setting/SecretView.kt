/*
 * View contract for privacy settings, which receives the loaded SettingSecret.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.user.SettingSecret
import com.calnovan.park.base.ui.BaseView

interface SecretView : BaseView {

    fun showSettingSecret(settingSecret: SettingSecret)

}
