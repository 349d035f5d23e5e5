/*
 * Both methods read local data on an IO thread through SchedulerUtils.executeOnIo and hand the
 * outcome to a ResultCallback. forwardMessage loads a message by id and aborts by throwing
 * ApiException(-1, ...) if the message is absent or is a file whose local copy is missing.
 * Otherwise it marks the current user as checked in the temp user list and returns the message.
 * getFileList returns the file entries stored for a conversation id.
 */
package com.calnovan.hio.data.repository

import io.reactivex.disposables.Disposable
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.chat.FindFile
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.park.base.utils.AccountHelper
import java.io.File

/**
 * 文件
 */
class FileModel {

    /**
     * 转发消息
     */
    fun forwardMessage(msgId: String, callBack: ResultCallback<IMMessage>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<IMMessage> {
            override fun call(): IMMessage {
                val imMessage = RLMMessageHelper.getInstance().getIMMessageById(msgId)
                if (imMessage == null) {
                    val errorMsg: String = BaseDataInit.getInstance().getString(R.string.chat_msg_not_exits)
                    throw ApiException(-1, errorMsg)
                }
                val attachment: MsgAttachment? = imMessage.attachment
                // isDownload starts true, so non-file messages pass and so do file messages with
                // moduleType "3006". Only a FileAttachment whose localUrl does not exist on disk
                // makes it false.
                var isDownload = true
                if (imMessage.msgType === MsgTypeEnum.FILE && attachment is FileAttachment) { //3006类型的消息不检查是否已下载
                    if (imMessage.moduleType != "3006") {
                        isDownload = File(attachment.localUrl).exists()
                    }
                }
                if (!isDownload) {
                    val errorMsg: String = BaseDataInit.getInstance().getString(R.string.chat_forward_file_not_download)
                    throw ApiException(-1, errorMsg)
                }
                // A one-element list holding only the logged-in user's id is marked checked, and
                // this happens only after both checks above have passed.
                val userIdList = ArrayList<String>()
                userIdList.add(AccountHelper.getUserId())
                RLMTempUserHelper.getInstance().updateUserListChecked(userIdList)
                return imMessage
            }
        }, callBack)
    }

    /**
     * This is a plain read of RLMMessageHelper.getFileByCid on the IO scheduler, with no filtering
     * of the result.
     */
    fun getFileList(cid: String, callBack: ResultCallback<List<FindFile>>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<List<FindFile>> {
            override fun call(): List<FindFile> {
                return RLMMessageHelper.getInstance().getFileByCid(cid)
            }
        }, callBack)
    }
}
