/*
 * Presenter for the address list: each action first shows loading on the attached view, if any,
 * then calls the lazily created AddressModel with a callback that holds this presenter.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.api.request.AddressModel

class AddressPresenter : BasePresenter<AddressListView>(), AddressListPresenter {

	private val mineModel: AddressModel by lazy { AddressModel() }

	fun setDefaultAddress(addressId: String, isDefault: Boolean) {
		view?.showLoading()
		mineModel.setDefaultAddress(addressId, isDefault, SetDefaultCallback(this))
	}

	fun loadAddressList() {
		view?.showLoading()
		addDisposable(
			mineModel.getAddressList(LoadAddressCallback(this))
		)
	}

	fun deleteAddress(addressId: String) {
		view?.showLoading()
		mineModel.queryAddresses(addressId, DeleteAddressCallback(this))
	}

}
