/*
 * Forwards the result of a province-list request to the presenter's current view: the list on
 * success, the message on error.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.hio.data.net.ResultCallback

class ProvinceListCallback(private val provincePresenter: UserInfoPresenter)
    : ResultCallback<List<ProvinceData>>() {

    override fun onSuccess(t: List<ProvinceData>) {
        // The ?. call skips delivery when the presenter has no view.
        provincePresenter.view?.showProvinces(t)
    }

    override fun onError(code: Int, message: String) {
        provincePresenter.view?.showError(message)
    }
}
