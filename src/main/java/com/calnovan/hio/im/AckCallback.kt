package com.calnovan.hio.im

import com.calnovan.hio.data.local.RLMMessageHelper
import com.fenmelix.sdk.core.cb.EMCallBack

/**
 * Marks the message acknowledged locally once the read receipt reached the server.
 */
class AckCallback(private val messageId: String, private val callback: ImCallBack?) : EMCallBack {

    override fun onSuccess() {
        RLMMessageHelper.instance.setAck(messageId, true)
        callback?.onSuccess()
    }

    override fun onError(code: Int, error: String) {
        callback?.onError(code, error)
    }

    override fun onProgress(progress: Int, status: String) {
        callback?.onProgress(progress, status)
    }
}
