/*
 * Handles the address loaded by AddressPresenter2.loadDetail. After clearing loading, success
 * shows the returned address as the selected city, and failure shows the error text through
 * showCityName.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest

class DetailDtoCallback(private val presenter: AddressPresenter2)
    : ResultCallback<AddressRequest>() {

    override fun onSuccess(data: AddressRequest) {
        presenter.view?.hideLoading()
        presenter.view?.showSelectedCity(data)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showCityName(msg)

    }

}
