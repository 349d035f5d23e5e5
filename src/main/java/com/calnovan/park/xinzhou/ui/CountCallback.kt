/*
 * On success, passes the Int from the home presenter's request to setPageStatus. On failure, shows
 * the message as a toast. Neither path changes the loading state.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

class CountCallback(private val presenter: MainHomePresenter) : ResultCallback<Int>() {
    override fun onSuccess(data: Int) {
        presenter.view?.setPageStatus(data)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showToast(msg)

    }

}
