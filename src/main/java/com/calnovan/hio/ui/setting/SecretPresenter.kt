package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.Presenter

/**
 * Declares no methods beyond the base Presenter contract for SecretView.
 */
interface SecretPresenter : Presenter<SecretView> {

}
