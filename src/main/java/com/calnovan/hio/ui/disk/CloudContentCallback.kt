/*
 * Forwards a loaded list of CloudContent to the owner presenter's view, or the error message on
 * failure; nothing happens while view is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.net.ResultCallback

class CloudContentCallback(
    val owner: CloudFilePresenter
) : ResultCallback<List<CloudContent>>() {
    override fun onSuccess(contentList: List<CloudContent>) {
        owner.view?.showFileList(contentList)
    }

    override fun onError(i: Int, message: String) {
        owner.view?.showError(message)
    }
}
