/*
 * Network observer for a presenter request. On success it hides loading, shows content and clears
 * the presenter's disposables; on failure it hides loading and shows the server message. Each UI
 * step is skipped when no view is attached.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as BaseCallback

class ModifyMobileCallback2(
        private val presenter: ChangeMobilePresenter
) : BaseCallback() {

    override fun onSuccess() {
        presenter.getView()?.let {
            it.hideLoading()
            it.showContent()
        }
        presenter.clearDisposables()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.getView()?.let {
            it.hideLoading()
            it.showMessage(msg)
        }
    }
}
