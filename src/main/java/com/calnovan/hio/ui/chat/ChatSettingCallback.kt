/*
 * Result callback for a settings save: success tells the presenter's current view the setting was
 * saved, failure shows the error message, and both are skipped when no view is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

internal class ChatSettingCallback(
    private val owner: AddTempUserCallback
) : ResultCallback<Boolean>() {

    override fun onSuccess(result: Boolean) {
        onSaveSuccess(result)
    }

    fun onSaveSuccess(result: Boolean) {
        val view = owner.presenter.view
        view?.onSettingSaved()
    }

    override fun onError(code: Int, message: String) {
        val view = owner.presenter.view
        view?.showError(message)
    }
}
