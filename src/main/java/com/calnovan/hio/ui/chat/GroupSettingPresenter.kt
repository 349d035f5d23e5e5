package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to GroupSettingView.
 */
interface GroupSettingPresenter : Presenter<GroupSettingView>
