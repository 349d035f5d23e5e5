/*
 * Forwards a content-list result to the presenter's view: contents are shown on success and the
 * error message on failure. While the view is null, both are dropped.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.net.ResultCallback

class CloudContentListCallback internal constructor(
    private val presenter: CloudFileListPresenter
) : ResultCallback<List<CloudContent>>() {

    override fun onSuccess(contents: List<CloudContent>) {
        if (contents != null) {
            presenter.view?.showContents(contents)
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.showError(errorMessage)
    }
}
