/*
 * Reports a forward request's outcome to ForwardPresenter's view: true scrolls the chat to the
 * bottom, false shows a localized notice, and an error shows its message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

class ForwardFileCallback(private val presenter: ForwardPresenter?) : ResultCallback<Boolean>() {
    override fun onSuccess(o: Boolean) {
        val exists = o
        handleFileExists(exists)
    }

    fun handleFileExists(success: Boolean) {
        // A false result, not an error, is the path that shows the chat_forward_file_not_exits
        // text.
        if (success) {
            // The presenter itself must be non-null; only a missing view is tolerated, and then
            // nothing happens.
            if (presenter!!.view != null) {
                presenter.view!!.scrollToBottom()
            }
        } else {
            if (presenter!!.view != null) {
                // The notice text is loaded only when a view exists to show it.
                val notice = BaseDataInit.instance
                    .getString(R.string.chat_forward_file_not_exits)
                presenter.view!!.showNoticeText(notice)
            }
        }
    }

    override fun onError(code: Int, message: String) {
        if (presenter!!.view != null) {
            presenter.view!!.showNoticeText(message)
        }
    }
}
