/*
 * Function object that creates a new SettingModel on every call; SettingNotifyPresenter uses it as
 * a lazy initializer.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.repository.SettingModel

internal object SettingModelInitializer : () -> SettingModel {

    override fun invoke(): SettingModel = SettingModel()
}
