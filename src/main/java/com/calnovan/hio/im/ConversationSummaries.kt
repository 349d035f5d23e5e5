package com.calnovan.hio.im

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.msg.constant.MsgTypeEnum

/**
 * The one-line text a conversation row shows for its latest message: the text itself, or a
 * bracketed label for media, location and file messages.
 */
object ConversationSummaries {

    fun getSummary(message: RLMMessage): String? {
        val label = when (message.msgType) {
            MsgTypeEnum.IMAGE.value -> R.string.msg_summary_image
            MsgTypeEnum.VIDEO.value -> R.string.msg_summary_video
            MsgTypeEnum.VOICE.value -> R.string.msg_summary_voice
            MsgTypeEnum.LOCATION.value -> R.string.msg_summary_location
            MsgTypeEnum.FILE.value -> R.string.msg_summary_file
            else -> return message.text
        }
        return BaseDataInit.application.getString(label)
    }

    fun summarize(message: RLMMessage): String = getSummary(message) ?: ""
}
