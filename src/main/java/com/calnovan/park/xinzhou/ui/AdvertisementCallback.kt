/*
 * Network callback for one advertisement. On success it hands the payload to the presenter's view.
 * On failure it either sends the user to login or shows the error text.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.hio.BaseDataInit
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.AdvertisementData
import com.calnovan.park.xinzhou.router.ParkRouter

class AdvertisementCallback(private val presenter: AdvertisementPresenter)
    : ResultCallback<DataResponse<AdvertisementData>>() {

    override fun onSuccess(t: DataResponse<AdvertisementData>) {
        presenter.view?.showAdvertisement(t.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Code 401 opens the login screen with the context from BaseDataInit, so it works even
        // when no view is attached; every other code goes to showError.
        if (code == 401) {
            ParkRouter.openLogin(BaseDataInit.getContext())
        } else {
            presenter.view?.showError(message)
        }
    }
}
