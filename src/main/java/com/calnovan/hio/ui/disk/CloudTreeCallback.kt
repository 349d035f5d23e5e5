/*
 * Delivers personal-disk tree results from CloudMovePresenter to its view.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.CloudTreeList

class CloudTreeCallback(private val presenter: CloudMovePresenter) : ResultCallback<List<CloudTreeList>>() {
    override fun onSuccess(t: List<CloudTreeList>) {
        // A non-empty list is shown with showFileTree; an empty list is reported through
        // onLoadFinished instead of being shown.
        if (t != null && t.size > 0) {
            presenter.view?.showFileTree(t)
        } else {
            presenter.view?.onLoadFinished()
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
