/*
 * Records a file message's download outcome on its body and relays it to an optional EMCallBack;
 * message.body must be an EMFileMessageBody or the casts throw. On success it stores the file's
 * absolute path as localUrl, marks the body SUCCESSED, then calls onSuccess. On failure it marks
 * the body FAILED and reports code 1 with the throwable's message, or an empty string. Progress
 * callbacks are throttled to one every 500 ms, except once progress reaches 100.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.chat.file.NetFileUtil
import com.fenmelix.sdk.core.util.EMLog
import java.io.File
import kotlin.math.min

class FileMessageDownloadObserver(private val callback: EMCallBack?, private val message: EMMessage)
    : NetFileUtil.FileDownLoadObserver<File>() {

    /**
     * Time of the last forwarded progress callback; starting at 0 lets the first update through.
     */
    private var lastProgressTime = 0L
    private fun handleDownloaded(file: File) {
        (message.body as EMFileMessageBody).localUrl = file.absolutePath
        (message.body as EMFileMessageBody).downloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED.ordinal
        callback?.onSuccess()
    }

    override fun onDownLoadFail(throwable: Throwable) {

        (message.body as EMFileMessageBody).downloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED.ordinal
        callback?.onError(1, throwable.message ?: "")
    }

    override fun onDownLoadSuccess(result: File) {
        handleDownloaded(result)
    }

    override fun onProgress(current: Long, total: Long) {
        // Progress is current divided by one percent of total, rounded up: total 2000 gives units
        // 20, so current 500 gives 25.
        val units = Math.ceil(total.toDouble() / 100.0)
        val progress = (current.toDouble() / units).toInt()
        EMLog.i("ChatManagerImpl","Core onProgress total:$total current:$current progress  :$progress")
        val curTime = System.currentTimeMillis()
        if (progress >= 100 || (curTime - lastProgressTime) >= 500) {
            //100%时 或 时间间隔大于500ms 再回调进度
            callback?.onProgress(min(100,progress), "")
            lastProgressTime = curTime
        }
    }


}
