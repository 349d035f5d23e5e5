/*
 * Builds a new SettingModel on each invoke; SecretPresenter2 passes it to lazy, giving one model
 * per presenter.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.repository.SettingModel

object SettingModelFactory : () -> SettingModel {
    override fun invoke(): SettingModel {
        return SettingModel()
    }

}
