/*
 * Delivers the "mine" page data to the view and has the presenter build the order list.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.MainMineData

class MainMineDataCallback(private val presenter: MainMinePresenter) : ResultCallback<MainMineData>() {

    override fun onSuccess(data: MainMineData) {
        presenter.view?.showMineData(data)
        presenter.buildOrderList(data)
        // showEmptyView is called on both success and failure, after the data or the error has
        // been handled.
        presenter.view?.showEmptyView()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showError(msg)
        presenter.view?.showEmptyView()
    }
}
