/*
 * Follows one FileDownloader task for an IMMessage attachment and writes back the result:
 * completed sets SUCCESSED, while paused and error set FAILED. isThumbnail decides whether the
 * thumbnail status or the main attachment status changes. Each result is then passed to
 * ChatMessageSender.saveAttachmentStatus with a numeric code and the same flag. pending, progress,
 * blockComplete and warn do nothing.
 */
package com.calnovan.hio.im

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.calnovan.hio.data.msg.constant.AttachStatusEnum
import com.calnovan.hio.data.msg.constant.AttachThumbStatusEnum
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * isThumbnail must match the thumbnail argument given to ChatMessageSender.downloadAttachment, or
 * the result is written to the wrong status field.
 */
open class AttachmentDownloadListener(private val imMessage: IMMessage, private val isThumbnail: Boolean = false) :
    FileDownloadListener() {
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun blockComplete(task: BaseDownloadTask?) {
    }

    override fun completed(task: BaseDownloadTask) {
        if (this.isThumbnail) {
            imMessage.attachThumbStatus = AttachThumbStatusEnum.SUCCESSED
        } else {
            imMessage.attachStatus = AttachStatusEnum.SUCCESSED
        }
        ChatMessageSender.saveAttachmentStatus(imMessage, 3, isThumbnail)
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        if (this.isThumbnail) {
            imMessage.attachThumbStatus = AttachThumbStatusEnum.FAILED
        } else {
            imMessage.attachStatus = AttachStatusEnum.FAILED
        }
        ChatMessageSender.saveAttachmentStatus(imMessage, 3, isThumbnail)
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        if (this.isThumbnail) {
            imMessage.attachThumbStatus = AttachThumbStatusEnum.FAILED
        } else {
            imMessage.attachStatus = AttachStatusEnum.FAILED
        }
        ChatMessageSender.saveAttachmentStatus(imMessage, 2, isThumbnail)
    }

    override fun warn(task: BaseDownloadTask) {
    }
}
