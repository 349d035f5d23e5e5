/*
 * Presenter contract whose attached view type is PasswordView; it declares no members.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface SettingContract : Presenter<PasswordView>
