/*
 * Network callback that pushes a fetched CloudFileList into CloudFileListPresenter's current view:
 * list goes to showContents, manage goes to setHasMore.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.CloudFileList

class CloudFileListCallback(private val presenter: CloudFileListPresenter) : ResultCallback<CloudFileList>() {
    override fun onSuccess(t: CloudFileList) {
        if (t != null) {
            // Each field is forwarded only when non-null, and nothing happens while the presenter
            // has no view.
            t.list?.also {
                presenter.view?.showContents(it)
            }
            t.manage?.also {
                presenter.view?.setHasMore(it)
            }
        }
    }

    /**
     * Only the message reaches the view; the code is dropped.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
