/*
 * Holds a cloud-file send's position, chat id, time, file name and remark until the response
 * arrives. It then forwards them, with the returned fileId, sid and tendId, to the view's
 * sendVideoMessage.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatCloudFileSendResults
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CloudFileSendListener(
        private val view: ForwardPresenter,
        private val position: Int,
        private val chatId: String,
        private val time: Long,
        private val fileName: String,
        private val remark: String) : ResultCallback<ApiResponse<ChatCloudFileSendResults>>() {
    override fun onSuccess(t: ApiResponse<ChatCloudFileSendResults>) {
        // Each absent id becomes an empty string. For example, null data gives three empty ids.
        view.getView()?.sendVideoMessage(position, chatId, time, fileName, t.data?.fileId ?: "", remark, t.data?.sid ?: "", t.data?.tendId ?: "")
    }

    override fun onError(code: Int, msg: String) {
        // Failures surface through showGroupName, with the server's message.
        view.getView()?.showGroupName(msg)
    }

}
