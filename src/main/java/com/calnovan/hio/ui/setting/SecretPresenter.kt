package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.Presenter

/**
 * The privacy switches of SecretView and the load of their stored values.
 */
interface SecretPresenter : Presenter<SecretView> {
    fun setHideMobileToColleague(hide: Boolean)

    fun setPhoneMatch(allow: Boolean)

    fun setScanEnterpriseInfo(allow: Boolean)

    fun loadSecretSetting()
}
