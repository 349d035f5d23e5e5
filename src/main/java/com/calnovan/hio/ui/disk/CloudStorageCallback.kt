/*
 * Handles the result of a storage-list request. On success it sends the list to the presenter's
 * view. On failure it shows the empty state and then the error message. If no view is attached,
 * both outcomes are dropped.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.data.net.ResultCallback

class CloudStorageCallback internal constructor(private val presenter: CloudTurnStoragePresenter) : ResultCallback<List<CloudStorage>>() {
    override fun onSuccess(t: List<CloudStorage>) {
        t?.run {
            presenter.view?.showList(this)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showEmpty()
        presenter.view?.showError(message)
    }
}
