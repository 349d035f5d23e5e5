/*
 * Builds a new SettingPresenterImpl on each invoke; SettingActivity passes it to lazy, which calls
 * it once per activity.
 */
package com.calnovan.hio.ui.setting

object SettingPresenterFactory : () -> SettingPresenterImpl {
    override fun invoke(): SettingPresenterImpl {
        return SettingPresenterImpl()
    }

}
