/*
 * Delivers a loaded SettingSecret to the presenter's view; onError takes no action.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.SettingSecret

/**
 * The view is read with a safe call, so a result that arrives while the presenter has no view is
 * dropped.
 */
class SettingSecretCallback(val presenter: SecretPresenter2) : ResultCallback<SettingSecret>() { override fun onSuccess(t: SettingSecret) { presenter.view?.showSettingSecret(t) } override fun onError(code: Int, message: String) { } }
