/*
 * Forwards each privacy change to a lazily built SettingModel and loads the saved privacy
 * settings. The loaded settings go to the view through SettingSecretCallback, and the load's
 * returned handle is passed to addDisposable.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.BasePresenter

class SecretPresenter2 : BasePresenter<SecretView>(), SecretPresenter {
    // region ***** Properties ***
    private val modelDelegate = lazy(SettingModelFactory)
    private val model by modelDelegate
    // endregion Properties ***
    override fun setHideMobileToColleague(hide: Boolean) {
        model.createOrUpdateHideMobileToColleague(hide)
    }

    override fun setPhoneMatch(allow: Boolean) {
        model.createOrUpdatePhoneMatch(allow)
    }

    override fun setScanEnterpriseInfo(allow: Boolean) {
        model.createOrUpdateScanEnterpriseInfo(allow)
    }

    override fun loadSecretSetting() {
        addDisposable(model.getSettingSecret(SettingSecretCallback(this)))
    }
}
