package com.calnovan.hio.ui.setting

/**
 * Builds a new notification settings presenter on each call.
 */
internal object NotifyPresenterFactory : () -> SettingNotifyPresenter {
    override fun invoke(): SettingNotifyPresenter = SettingNotifyPresenter()
}
