/*
 * Records a video message's thumbnail download on its EMVideoMessageBody (any other body type
 * makes the casts throw) and relays it to an optional callback. An empty file or a download error
 * sets thumbDownloadStatus to FAILED and reports code -1. A non-empty file sets SUCCESSED and
 * stores thumbnailLocalPath before onSuccess is called. Progress is forwarded on every update
 * without throttling.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.chat.file.NetFileUtil
import java.io.File

class VideoThumbDownloadObserver(private val callback: EMCallBack?, private val message: EMMessage) : NetFileUtil.FileDownLoadObserver<File>() {

    /**
     * @description 处理下载的文件
     */
    private fun handleDownloaded(file: File) {
        // A file of zero length is treated as a failed download and is never stored as the
        // thumbnail path.
        if (file.length() <= 0){
            (message.body as EMVideoMessageBody).thumbDownloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED.ordinal
            callback?.onError(-1,"下載的文件异常")
        }else{
            (message.body as EMVideoMessageBody).thumbDownloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED.ordinal
            (message.body as EMVideoMessageBody).thumbnailLocalPath = file.absolutePath
            callback?.onSuccess()
        }
    }

    override fun onDownLoadFail(throwable: Throwable) {
        //下载失败
        (message.body as EMVideoMessageBody).thumbDownloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED.ordinal
        callback?.onError(-1, throwable.message ?: "")
    }

    override fun onDownLoadSuccess(result: File) {
        handleDownloaded(result)
    }

    override fun onProgress(current: Long, total: Long) {
        // Inside run, onProgress resolves to the callback's method, and no progress is computed
        // when the callback is null; total 400 with current 100 reports 25.
        callback?.run {
            val units = Math.ceil(total.toDouble() / 100)
            val progress = (current.toDouble() / units).toInt()
            onProgress(progress, "")
        }
    }
}
