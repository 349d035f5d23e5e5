/*
 * Handles the response of a cloud-file send. On success it passes the stored position, chat id,
 * time, name and remark, plus the returned ids, to the view's sendVideoMessage. On failure it
 * shows the message text.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatCloudFileSendResults
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CloudFileSendCallback(
        private val presenter: ForwardPresenter,
        private val position: Int,
        private val chatId: String,
        private val time: Long,
        private val fileName: String,
        private val remark: String) : ResultCallback<ApiResponse<ChatCloudFileSendResults>>() {
    override fun onSuccess(t: ApiResponse<ChatCloudFileSendResults>) {
        // A missing data object or id falls back to an empty string, so sendVideoMessage always
        // receives non-null ids.
        presenter.getView()?.sendVideoMessage(position, chatId, time, fileName, t.data?.fileId
                ?: "", remark, t.data?.sid ?: "", t.data?.tendId ?: "")
    }

    /**
     * When getView() returns null, nothing is shown.
     */
    override fun onError(code: Int, msg: String) {
        presenter.getView()?.showGroupName(msg)
    }

}
