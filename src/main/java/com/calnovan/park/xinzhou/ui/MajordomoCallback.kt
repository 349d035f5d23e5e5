/*
 * Sends the section list to the presenter's view on success, or the code and message on failure;
 * both are skipped when no view is attached.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData

class MajordomoCallback(private val presenter: MajordomoPresenter) : ResultCallback<List<MajordomoSectionData>>() {
    override fun onSuccess(data: List<MajordomoSectionData>) {
        presenter.view?.showSections(data)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showError(code, msg)
    }
}
