/*
 * A view contract that adds showMessage(message) to BaseView.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.BaseView

interface SettingMessageView : BaseView { fun showMessage(message: String) }
