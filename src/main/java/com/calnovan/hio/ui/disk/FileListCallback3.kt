/*
 * Receives a folder's file page for CloudFilePresenter5. A list goes to showCloudContents and an
 * error message to showError. Nothing happens without a view.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.net.ResultCallback

class FileListCallback3(private val presenter: CloudFilePresenter5) : ResultCallback<List<CloudContent>>() {

    override fun onSuccess(data: List<CloudContent>) {
        if (data != null) {
            presenter.view?.showCloudContents(data)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
