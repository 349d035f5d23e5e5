/*
 * Presenter contract bound to SettingView, adding nothing beyond the base Presenter.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.Presenter

interface SettingPresenter : Presenter<SettingView>
