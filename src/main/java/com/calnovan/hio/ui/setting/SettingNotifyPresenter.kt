/*
 * Presenter for notification settings. Each setter passes a switch state straight to SettingModel.
 * loadSettingNotify fetches the stored settings and hands them to the view through
 * NotifySuccessCallback.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.repository.SettingModel
import com.calnovan.park.base.ui.BasePresenter

class SettingNotifyPresenter : BasePresenter<NotifyView>(), NotifyPresenter {

    /**
     * Built on first use, so a presenter that never loads or sets anything creates no model.
     */
    private val model: SettingModel by lazy(SettingModelInitializer)

    fun setNotify(isChecked: Boolean) {
        model.createOrUpdateNotify(isChecked)
    }

    fun setNotifyDetail(isChecked: Boolean) {
        model.createOrUpdateNotifyDetail(isChecked)
    }

    fun setVibrate(isChecked: Boolean) {
        model.createOrUpdateVibrate(isChecked)
    }

    /**
     * The request's disposable is registered through addDisposable.
     */
    fun loadSettingNotify() {
        addDisposable(model.getSettingNotify(NotifySuccessCallback(this)))
    }

    fun setVoice(isChecked: Boolean) {
        model.createOrUpdateVoice(isChecked)
    }
}
