/*
 * Passes a loaded file list, or the error message, to the file presenter's view, and does nothing
 * when that view is null.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.chat.FindFile

class FileListCallback(private val presenter: FileChatPresenter) : ResultCallback<List<FindFile>>() {

    override fun onSuccess(t: List<FindFile>) {
        presenter.view?.showFiles(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
