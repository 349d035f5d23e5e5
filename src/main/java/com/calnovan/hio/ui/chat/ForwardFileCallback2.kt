/*
 * Handles the result of forwarding a file. On success the forwarded message is added to the view.
 * A false result or an error shows a message through showFileName.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.net.ResultCallback

class ForwardFileCallback2(private val presenter: ForwardPresenter,
                           private val message: IMMessage) : ResultCallback<Boolean>() {

    override fun onSuccess(t: Boolean) {
        onForwardResult(t)
    }

    /**
     * Inside this method, message is the error string parameter, which hides the forwarded message
     * property.
     */
    override fun onError(i: Int, message: String) {
        presenter.view?.showFileName(message)
    }

    fun onForwardResult(result: Boolean) {
        // A false result means the file could not be forwarded, and the view shows the not-exists
        // string from the resources instead of the message.
        if (result) {
            presenter.view?.addMessage(message)
        } else {
            val errMsg = BaseDataInit.instance
                    .getString(R.string.chat_forward_file_not_exits)
            presenter.view?.showFileName(errMsg)
        }
    }

}
