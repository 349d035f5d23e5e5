/*
 * After a notification switch request, clears loading and sends both the success string and the
 * failure message to showError. The view therefore cannot tell the two apart by method.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

class SwitchResultCallback(private val presenter: MinePresenterImpl) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(data)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(msg)

    }

}
