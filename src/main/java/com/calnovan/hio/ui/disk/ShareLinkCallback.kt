/*
 * Takes a share-link string and hands it, with the CloudContent captured at construction, to the
 * view's showFileDetail; both callbacks are skipped while the presenter has no view.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.net.ResultCallback

class ShareLinkCallback internal constructor(internal val presenter: CloudFilePresenter, internal val content: CloudContent) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.getView()?.showFileDetail(t, content)
    }

    override fun onError(code: Int, msg: String) {
        presenter.getView()?.showFolderCreated(msg)
    }

}
