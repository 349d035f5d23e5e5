/*
 * Records the acknowledgement outcome on the message: isAcked is set to true on success and to
 * false on error, and progress updates change nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.ImCallBack

/** 消息回执回调：成功或失败时更新消息的 acked 状态 */
internal class MessageAckCallback(private val message: IMMessage) : ImCallBack {
    override fun onError(code: Int, msg: String) {
        message.isAcked = false
    }

    override fun onSuccess() {
        message.isAcked = true
    }

    override fun onProgress(code: Int, status: String) {
    }
}
