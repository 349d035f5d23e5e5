/*
 * Handles the city list request from AddressPresenter2. Both outcomes clear loading first. Success
 * passes the data to showCityPicker, and failure shows the error text through showCityName.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.CityVO

class CityListCallback(private val presenter: AddressPresenter2)
    : ResultCallback<List<CityVO>>() {

    override fun onSuccess(data: List<CityVO>) {
        presenter.view?.hideLoading()
        presenter.showCityPicker(data)

    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(msg)

    }

}
