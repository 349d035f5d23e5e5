package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.AttachmentDownloadListener

/** ChatAdapter 消息附件下载监听 */
internal class MessageSendTask constructor(
    private val message: IMMessage,
    private val enabled: Boolean,
    message2: IMMessage, thumbnail: Boolean) : AttachmentDownloadListener(message2,thumbnail)
