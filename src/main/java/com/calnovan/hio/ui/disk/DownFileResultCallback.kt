/*
 * Receives the result of a download-file request for one list item. It passes the returned string
 * and the item to showFolderPage, or the error message to showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.data.net.ResultCallback

class DownFileResultCallback(private val presenter: CompanyFilePresenter, private val list: RootPageList) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.view?.showFolderPage(t, list)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
