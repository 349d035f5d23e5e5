/*
 * Passes a loaded city list to the presenter's view and hides loading either way; a failure shows
 * nothing more.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.CityVO

class CityListCallback2 internal constructor(private val presenter: MineInfoPresenter) : ResultCallback<List<CityVO>>() {

    override fun onSuccess(data: List<CityVO>) {
        presenter.view?.hideLoading()
        presenter.view?.showCityList(data)
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        presenter.view?.hideLoading()
    }
}
