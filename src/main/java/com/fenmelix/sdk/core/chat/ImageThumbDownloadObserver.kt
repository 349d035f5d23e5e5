/*
 * Downloads an image message's thumbnail and records the result on its EMImageMessageBody; the
 * casts throw if message.body is of any other type. A file of length zero or less counts as a
 * failure, just like a download error. Both cases set thumbDownloadStatus to FAILED and report
 * code 1. A non-empty file marks the body SUCCESSED and stores its absolute path as
 * thumbnailLocalPath before onSuccess is called. Every progress update is forwarded without
 * throttling.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.chat.file.NetFileUtil
import com.fenmelix.sdk.core.util.EMLog
import java.io.File
import kotlin.math.ceil

/**
 * @Description 下载图片缩略图
 **/
class ImageThumbDownloadObserver(private val message: EMMessage,private val callback: EMCallBack?) : NetFileUtil.FileDownLoadObserver<File>() {

    /**
     * @description 处理下载的文件
     */
    private fun handleDownloaded(file: File) {
        // A download can finish without error yet leave an empty file; this check keeps such a
        // file from being recorded as a usable thumbnail.
        if (file.length() <= 0){
            (message.body as EMImageMessageBody).thumbDownloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED.ordinal
            callback?.onError(1,"下載的文件异常")
        }else{
            (message.body as EMImageMessageBody).thumbDownloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED.ordinal
            EMLog.i("ChatManagerImpl","Core onDownLoadSuccess thumbnailLocalPath:${file.absolutePath}")
            (message.body as EMImageMessageBody).thumbnailLocalPath = file.absolutePath
            callback?.onSuccess()
        }
    }

    override fun onDownLoadFail(throwable: Throwable) {
        (message.body as EMImageMessageBody).thumbDownloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED.ordinal
        callback?.onError(1, throwable.message ?: "")
    }

    override fun onDownLoadSuccess(result: File) {
        handleDownloaded(result)
    }

    override fun onProgress(current: Long, total: Long) {

        // total 300 gives units 3, so current 150 reports 50.
        val units= ceil(total.toDouble() / 100)
        val progress = (current.toDouble() / units).toInt()
        callback?.onProgress(progress,"")
    }
}
