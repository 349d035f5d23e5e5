package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.AddressData

/**
 * Hides loading before showing the list or the error message. A null view makes both calls no-ops.
 */
class LoadAddressCallback(private val presenter: AddressPresenter) : ResultCallback<List<AddressData>>() {

    override fun onSuccess(data: List<AddressData>) {
        // The generated bridge checks only that the payload is a List, not its elements; a
        // payload that is not a List throws ClassCastException on the way in.
        showAddresses(data)
    }

    fun showAddresses(addressData: List<AddressData>) {
        presenter.view?.hideLoading()
        presenter.view?.showAddressList(addressData)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)
    }
}
