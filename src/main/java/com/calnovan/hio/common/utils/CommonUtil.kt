package com.calnovan.hio.common.utils

import android.util.Base64
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * The stored database key as text, and the one-line text of a message for its notification.
 */
object CommonUtil {

    fun encodeBytes(bytes: ByteArray): String? = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** Null when the text is not Base64. */
    fun decodeBytes(text: String?): ByteArray? {
        return try {
            Base64.decode(text, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The message text, or a bracketed label for media, location and file messages. */
    fun getMessageContent(message: IMMessage): String {
        val label = when (message.msgType) {
            MsgTypeEnum.IMAGE -> R.string.msg_summary_image
            MsgTypeEnum.VIDEO -> R.string.msg_summary_video
            MsgTypeEnum.VOICE -> R.string.msg_summary_voice
            MsgTypeEnum.LOCATION -> R.string.msg_summary_location
            MsgTypeEnum.FILE -> R.string.msg_summary_file
            else -> return message.content
        }
        return BaseDataInit.getContext().getString(label)
    }
}
