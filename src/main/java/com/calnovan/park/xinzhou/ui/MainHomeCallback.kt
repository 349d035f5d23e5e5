/*
 * Handles the main home data request, and both paths clear loading first. Success binds the data
 * through MainHomePresenter.bindHomeData and then calls showEmpty. Failure shows the message as a
 * toast and also passes the code and message to showResult.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.MainHomeData

class MainHomeCallback(private val presenter: MainHomePresenter) : ResultCallback<MainHomeData>() {
    override fun onSuccess(data: MainHomeData) {
        presenter.view?.hideLoading()
        MainHomePresenter.bindHomeData(presenter, data)
        presenter.view?.showEmpty()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showToast(msg)
        presenter.view?.showResult(code, msg)
    }

}
