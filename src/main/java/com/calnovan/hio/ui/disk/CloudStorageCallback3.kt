/*
 * Shows the storage list on the presenter's view when the request succeeds. On failure it shows
 * the message and hides loading.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.data.net.ResultCallback

class CloudStorageCallback3(private val presenter: CloudFilePresenterImpl) : ResultCallback<List<CloudStorage>>() {

    override fun onSuccess(data: List<CloudStorage>) {
        // The cast to a nullable list lets a null that slips past the non-null type be skipped
        // instead of reaching the view.
        @Suppress("UNCHECKED_CAST")
        val list = data as List<CloudStorage>?
        if (list != null) {
            presenter.view?.showStorageList(list)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
        // Only this error path calls hideLoading; the success path does not.
        presenter.view?.hideLoading()
    }
}
