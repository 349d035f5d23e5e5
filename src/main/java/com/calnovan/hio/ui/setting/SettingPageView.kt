/*
 * Declares a presenter type bound to SettingMessageView, with no members of its own.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.Presenter

interface SettingPageView : Presenter<SettingMessageView>
