package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

/**
 * Contract for the setting screen, reusing PasswordView as its view.
 */
interface SettingContract : BasePresenter<PasswordView>
