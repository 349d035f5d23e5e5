/*
 * Builds chat messages, sends them through the IM SDK and starts attachment downloads. Every send
 * path goes through sendToConversation, which sets the group chat type when needed and the sender
 * id. It then calls sendWithStatus, which marks the message INPROGRESS, starts a background query
 * task and runs a permission check whose result goes to MessageSender. The check reads a shared,
 * synchronized per-conversation cache that putChatSendState fills; only a cached 1 skips the
 * server call. Images and files that are too large or missing are reported as IMError events and
 * are not sent.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadLog
import com.calnovan.hio.AppInfo
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.local.AtMessageHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.attachment.VideoAttachment
import com.calnovan.hio.data.msg.attachment.VoiceAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.repository.ChatModel
import com.calnovan.hio.event.IMError
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.HashMap

object ChatMessageSender {

    // Cached send permission per conversation; 1 means sending is allowed without asking the server
    private val checkChatSendMessage = Collections.synchronizedMap(HashMap<String, Int>())

    /**
     * The caller returns at once: the query task runs on the IO scheduler, its results go to
     * EmptyListConsumer and its errors to EmptyErrorConsumer.
     */
    private fun sendInBackground(message: EMMessage) {
        val onSubscribe = MessageQueryOnSubscribe(message)
        Observable.create(onSubscribe).subscribeOn(SchedulerProvider.instance.ioScheduler).subscribe(EmptyListConsumer, EmptyErrorConsumer)
    }

    /**
     * The status code is handed on unchanged, for example 3 from a completed
     * AttachmentDownloadListener.
     */
    fun saveAttachmentStatus(imMessage: IMMessage, status: Int, thumbnail: Boolean) {
        SchedulerUtils.executeOnIo(UpdateDownloadStatusTask(thumbnail, imMessage, status), null)
    }

    /**
     * Storing 1 lets later sends to this conversation skip the server check; any other value, such
     * as 0, keeps the check on every send.
     */
    fun putChatSendState(mId: String, status: Int) {
        checkChatSendMessage[mId] = status
    }

    /**
     * After clearing, every single-chat send asks the server again until 1 is stored.
     */
    fun clearChatSendStates() {
        checkChatSendMessage.clear()
    }

    fun sendMessage(emMessage: EMMessage, updateType: Int, moduleType: String? = null, taskCode: Int = 0) {
        Observable.create(MessageUpdateOnSubscribe(emMessage, moduleType, updateType, taskCode))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .subscribe(EmptyIMListConsumer, EmptyThrowableConsumer)
    }

    /**
     * Only single chats to ids other than the fixed one use the cache; group chats and that id
     * succeed at once with 1. Example: a single chat to "u1" with no cache entry calls
     * checkIsCanSendMessage("u1", resultCallback) and returns, while a cached 1 falls through to
     * onSuccess(1). The server answer is not stored here.
     */
    private fun checkCanSend(message: EMMessage, resultCallback: ResultCallback<Int>) {
        if (message.chatType == EMMessage.ChatType.Chat && message.to != "cchiowenjianzhushou") {
            val putChatSendState = checkChatSendMessage[message.to]
            val to = message.to
            if (putChatSendState == null || putChatSendState != 1) {
                ChatModel().checkIsCanSendMessage(to, resultCallback)
                return
            }
        }
        resultCallback.onSuccess(1)
    }

    /**
     * Follows the same rule as checkCanSend, keyed by moduleType. The server path goes through a
     * SessionStore wrapper, and a cache hit or a non-single chat returns conversationId directly.
     */
    fun checkCanSendTo(moduleType: Int, conversationId: String, callBack: ResultCallback<String>) {
        if (moduleType == AppInfo.ChatIdFactory.singleChatType() && conversationId != "cchiowenjianzhushou") {
            val putChatSendState = checkChatSendMessage[conversationId]
            if (putChatSendState == null || putChatSendState != 1) {
                ChatModel().checkIsCanSendMessage(conversationId, SessionStore(conversationId, callBack))
                return
            }
        }
        callBack.onSuccess(conversationId)
    }

    /**
     * The status is set first, so the query task and the check both see INPROGRESS. The query task
     * starts before the check, so it runs whether or not sending is allowed.
     */
    private fun sendWithStatus(message: EMMessage, imCallBack: ImCallBack?) {
        message.status = EMMessage.Status.INPROGRESS
        val messageId = message.msgId
        sendInBackground(message)
        checkCanSend(message, MessageSender(message, messageId, imCallBack))
    }

    /**
     * These group hooks have empty bodies, so calling them has no effect.
     */
    fun onGroupJoin(groupId: String, inviter: String?) {}
    fun onGroupOwnerChanged(groupId: String, owner: String, newOwner: String) {}
    fun onGroupMembersAdded(groupId: String, members: List<String>) {}
    fun onGroupManagerChanged(groupId: String, groupName: String, managerId: String) {}

    /** Tells the group members about a new group avatar; receivers store it on command 2002. */
    fun onGroupAvatarChanged(groupId: String, avatarUrl: String) {
        val message = EMMessage.createCmdSendMessage("2002", groupId)
        message.chatType = EMMessage.ChatType.GroupChat
        message.setAttribute("groupId", groupId)
        message.setAttribute("groupHeadUrl", avatarUrl)
        // This command skips sendWithStatus, so it gets no permission check, no INPROGRESS status
        // and no callback.
        EMClient.chatManager().sendMessage(message)
    }

    /**
     * Any other moduleType keeps the chat type the factory set; from is always replaced by the
     * logged-in user id.
     */
    fun sendToConversation(moduleType: Int, message: EMMessage, imCallBack: ImCallBack? = null) {
        if (moduleType == AppInfo.ChatIdFactory.groupChatType()) {
            message.chatType = EMMessage.ChatType.GroupChat
        }
        message.from = AccountHelper.getUserId()
        sendWithStatus(message, imCallBack)
    }

    private fun sendTextWithAt(moduleType: Int, userId: String, content: String) {
        val message = EMMessage.createTxtSendMessage(content, userId)
        // userId is the group conversation id. Only the group owner's @all becomes "ALL"; anyone
        // else gets a JSON array of the parsed usernames.
        if (AccountHelper.getUserId() == RLMGroupHelper.getInstance().getGroup(userId).groupOwner && AtMessageHelper.containsAtAll(
                content
            )
        ) {
            message.setAttribute("em_at_list", "ALL")
        } else {
            val atMessageUsernames = AtMessageHelper.getAtMessageUsernames(content)
            message.setAttribute("em_at_list", AtMessageHelper.atListToJsonArray(atMessageUsernames))
        }
        // No ImCallBack is passed on this path.
        sendToConversation(moduleType, message)
    }

    fun sendTextMessage(moduleType: Int, conversationId: String, content: String, imCallBack: ImCallBack? = null) {
        // Only group texts that mention a username take the @ path, and that path drops
        // imCallBack.
        if (moduleType == AppInfo.ChatIdFactory.groupChatType() && AtMessageHelper.containsAtUsername(
                content
            )
        ) {
            sendTextWithAt(moduleType, conversationId, content)
        } else {
            sendToConversation(moduleType, EMMessage.createTxtSendMessage(content, conversationId), imCallBack)
        }
    }

    fun sendVoiceMessage(moduleType: Int, conversationId: String, filePath: String, duration: Int) {
        sendToConversation(moduleType, EMMessage.createVoiceSendMessage(filePath, duration, conversationId))
    }

    fun sendImageMessage(moduleType: Int, conversationId: String, imagePath: String, sendOriginalImage: Boolean = false) {
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; anything larger posts IMError 20002 and
        // is not sent. A missing path has length 0, so it passes this check.
        if (File(imagePath).length() > 1024 * 1024 * 5) {
            EventBus.getDefault().post(
                IMError(
                    conversationId,
                    20002,
                    BaseDataInit.instance.getString(R.string.chat_send_image_limit)
                )
            )
        } else {
            sendToConversation(moduleType, EMMessage.createImageSendMessage(imagePath, sendOriginalImage, conversationId))
        }
    }

    fun sendLocationMessage(moduleType: Int, conversationId: String, latitude: Double, longitude: Double, locationAddress: String) {
        sendToConversation(moduleType, EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, conversationId))
    }

    fun sendVideoMessage(moduleType: Int, conversationId: String, videoPath: String, thumbPath: String, duration: Long) {
        sendToConversation(moduleType, EMMessage.createVideoSendMessage(videoPath, thumbPath, duration, conversationId))
    }

    fun sendFileMessage(moduleType: Int, conversationId: String, filePath: String, originalFileName: String? = null) {
        // The message is built before the checks and is dropped if a check fails.
        val createFileSendMessage = EMMessage.createFileSendMessage(filePath, conversationId)
        val file = File(filePath)
        // A missing file posts 20002, and a file over 104,857,600 bytes (100 MiB) posts 20010.
        if (!file.exists()) {
            EventBus.getDefault().post(
                IMError(
                    conversationId,
                    20002,
                    BaseDataInit.instance.getString(R.string.error_file_not_exits)
                )
            )
        } else if (file.length() > 1024 * 1024 * 100) {
            EventBus.getDefault().post(
                IMError(
                    conversationId,
                    20010,
                    BaseDataInit.instance.getString(R.string.error_file_limit_error)
                )
            )
        } else {
            // A null name leaves the name as the factory set it.
            if (originalFileName != null) {
                (createFileSendMessage.body as EMFileMessageBody).setFileName(originalFileName)
            }
            sendToConversation(moduleType, createFileSendMessage)
        }
    }

    fun sendCloudDiskFile(
        moduleType: Int,
        conversationId: String,
        remoteUrl: String,
        fileName: String,
        fileLength: Long,
        fileId: String,
        tendId: String? = null
    ) {
        // The body is a single space; the content travels in the attributes. downloadAttachment
        // looks for moduleType "3006" to choose token authorization.
        val message = EMMessage.createTxtSendMessage(" ", conversationId)
        message.setAttribute("moduleType", "3006")
        message.setAttribute("moduleName", "personal_cloud_disk")
        val jSONObject = JSONObject()
        jSONObject.put("remoteURL", remoteUrl)
        jSONObject.put("fileName", fileName)
        jSONObject.put("fileLength", fileLength)
        jSONObject.put("fileId", fileId)
        // When tendId is null, the current account's tenant id is used.
        jSONObject.put("sourceTendId", tendId ?: AccountHelper.getTenantId())
        message.setAttribute("param", jSONObject.toString())
        sendToConversation(moduleType, message)
    }

    /**
     * subscribe() is given no consumers, so an error here goes to RxJava's global error handler.
     */
    fun markMessageRead(msgId: String) {
        Observable.create(ListenedOnSubscribe(msgId))
            .subscribeOn(SchedulerProvider.instance.ioScheduler).subscribe()
    }

    fun ackMessageRead2(to: String, messageId: String, callback: ImCallBack?) {
        EMClient.chatManager().ackMessageRead(to, messageId, AckCallback(messageId, callback))
    }

    /**
     * Returns the id that start() gives to the new download task.
     */
    fun downloadAttachment(imMessage: IMMessage, fileDownloader: FileDownloadListener, thumbnail: Boolean = false): Int {
        var localUrl = ""
        var secret = ""
        var remoteUrl = ""
        val msgAttachment = imMessage.attachment
        val msgType = imMessage.msgType
        // The fields are filled only when msgType and the attachment class match; thumbnail
        // changes the choice only for images. If nothing matches, all three stay empty and the
        // download is still created with them.
        if (msgType == MsgTypeEnum.IMAGE && msgAttachment is ImageAttachment) {
            if (thumbnail) {
                val attachment = msgAttachment
                remoteUrl = attachment.thumbnailRemotePath
                localUrl = attachment.thumbnailLocalPath
                secret = attachment.thumbnailSecretKey
            } else {
                val attachment2 = msgAttachment
                remoteUrl = attachment2.remoteUrl
                localUrl = attachment2.localUrl
                secret = attachment2.secret
            }
        } else if (msgType == MsgTypeEnum.FILE && msgAttachment is FileAttachment) {
            val fileAttachment = msgAttachment
            remoteUrl = fileAttachment.remoteUrl
            localUrl = fileAttachment.localUrl
            secret = fileAttachment.secret
        } else if (msgType == MsgTypeEnum.VIDEO && msgAttachment is VideoAttachment) {
            val videoAttachment = msgAttachment
            remoteUrl = videoAttachment.remoteUrl
            localUrl = videoAttachment.localUrl
            secret = videoAttachment.secret
        } else if (msgType == MsgTypeEnum.VOICE && msgAttachment is VoiceAttachment) {
            val voiceAttachment = msgAttachment
            remoteUrl = voiceAttachment.remoteUrl
            localUrl = voiceAttachment.localUrl
            secret = voiceAttachment.secret
        }
        // Logging is switched on and the downloader is set up on every call, before the task is
        // created.
        FileDownloadLog.NEED_LOG = true
        FileDownloader.setup(BaseDataInit.instance)
        // Cloud disk files are fetched with the account token, chat attachments with their share secret
        return if (imMessage.moduleType == "3006") {
            FileDownloader.getImpl().create(remoteUrl)
                .addHeader("Authorization", AccountHelper.getTokenType() + " " + AccountHelper.getAccessToken())
                .addHeader("User-Agent", "Android").setPath(localUrl).setListener(fileDownloader).start()
        } else {
            val attachHeader = FileDownloader.getImpl().create(remoteUrl).addHeader("Authorization", "")
                .addHeader("share-secret", secret).setPath(localUrl)
            // The thumbnail header is added for any message type when thumbnail is true.
            if (thumbnail) {
                attachHeader.addHeader("thumbnail", "true")
            }
            attachHeader.setListener(fileDownloader).start()
        }
    }
}
