/*
 * Reports the result of the background cache clear to the settings view, dropping the report when
 * the presenter has no view.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.net.ResultCallback

internal class ClearCacheCallback(private val presenter: SettingPresenterImpl) : ResultCallback<Boolean>() {

    override fun onSuccess(data: Boolean) {
        onCacheCleared(data)
    }

    override fun onError(code: Int, message: String) {
        // Only the message reaches the view; the error code is not passed on.
        presenter.view?.showCacheClearError(message)
    }

    fun onCacheCleared(data: Boolean) {
        presenter.view?.showCacheCleared()
    }
}
