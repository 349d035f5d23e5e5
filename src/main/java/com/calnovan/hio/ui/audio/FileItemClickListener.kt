/*
 * Handles a tap on a group file row in one of two ways. With a group id present and a download
 * status of 1, it deletes the message through ConferenceHelper and finishes. Otherwise it looks
 * the message up, and for a file message it builds a FileInfo, starts an upload and finishes.
 */
package com.calnovan.hio.ui.audio

import android.text.TextUtils
import com.valrezo.ui.utils.FileInfo
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.audio.model.AudioGroupFileItem
import com.calnovan.hio.ui.audio.conference.ConferenceHelper
import com.calnovan.park.base.utils.AccountHelper

/**
 * 条目点击事件
 */
class FileItemClickListener(private val activity: AudioGroupFileActivity) : AudioFileAdapter.OnFileClickListener {

    override fun onFileClick(item: AudioGroupFileItem, position: Int) {
        // A null or empty groupId sends even status-1 items down the lookup path.
        if (!TextUtils.isEmpty(activity.groupId) && item.downLoadStatus == 1) {
            ConferenceHelper.deleteMessageAsync(item.messageId)
            //直接返回
            activity.finish()
            activity.tabIndex = 0
        } else {
            // The lookup may yield null; the type check then fails and nothing is uploaded, but
            // tabIndex still becomes 1.
            val imMessage = RLMMessageHelper.getInstance().getIMMessageById(item.messageId)
            val attachment = imMessage?.attachment

            if (imMessage?.msgType == MsgTypeEnum.FILE && attachment is FileAttachment) {
                val fileInfo = FileInfo()
                // The access token is appended as one more query parameter on the stored remote
                // URL.
                fileInfo.remoteUrl = attachment.remoteUrl+"&access_token=" + AccountHelper.getAccessToken()
                // localPath stays null, so this FileInfo points only at the remote copy.
                fileInfo.localPath = null
                fileInfo.fileName = attachment.displayName
                fileInfo.fileSize = attachment.fileLength
                fileInfo.fileType = FileUtils.FileIconUtils.getFileType(attachment.displayName)

                ConferenceHelper.uploadFileAsync(fileInfo)
                //直接返回
                activity.finish()

            }

            activity.tabIndex = 1
        }


    }

}
