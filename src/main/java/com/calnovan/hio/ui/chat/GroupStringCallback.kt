/*
 * Shows a returned string through showNotice. Failures go to showError on the same view.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class GroupStringCallback(private val controller: ChatPresenter2) : ResultCallback<String>() {
    override fun onSuccess(t: String) {
        controller.getView()?.showNotice(t)
    }

    override fun onError(code: Int, msg: String) {
        controller.getView()?.showError(msg)
    }
}
