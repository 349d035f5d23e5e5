package com.calnovan.hio.im

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

/**
 * Answers the send-permission check for a conversation: state 1 lets the caller send to it, any
 * other state is reported as an error.
 */
class SessionStore(private val conversationId: String, private val callBack: ResultCallback<String>) :
    ResultCallback<Int>() {

    override fun onSuccess(data: Int) {
        if (data == 1) {
            callBack.onSuccess(conversationId)
        } else {
            callBack.onError(-1, BaseDataInit.application.getString(R.string.chat_send_msg_error))
        }
    }

    override fun onError(code: Int, message: String) {
        callBack.onError(code, message)
    }
}
