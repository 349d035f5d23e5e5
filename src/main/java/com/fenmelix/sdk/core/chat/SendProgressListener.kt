/*
 * Turns upload byte counts into a percentage, stores it on the message, then forwards it to the
 * callback.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.chat.file.ProgressListener
import kotlin.math.max
import kotlin.math.min

/**
 * @Description 文件发送的上传的进度
 **/
class SendProgressListener(private val message: EMMessage,private val callback: EMCallBack) : ProgressListener {

    override fun onProgress(current: Long, total: Long) {
        // Integer division by one percent of total, at least 1, capped at 99: total 250 and
        // current 100 give 100/2 = 50.
        val progress = min(99,(current / max(1L,total / 100)).toInt())
        message.setProgress(progress)
        callback.onProgress(progress,"")
    }
}
