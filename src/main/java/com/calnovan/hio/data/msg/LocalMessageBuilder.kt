/*
 * Translates chat messages between three forms: the SDK's EMMessage, the Realm-stored RLMMessage,
 * and the display-side IMMessage. Incoming EMMessages go through convertHxMsgToLocalMsg. It
 * flattens the header and the typed body into an RLMMessage and copies the custom "moduleType",
 * "moduleName", "status" and "param" attributes. convertLocalMsgToIMMessage dispatches on the
 * stored msgType. Each branch starts from convertBaseMessage, which deserialises the stored param
 * JSON into an attachment class chosen by moduleType. The create* factories build text messages
 * carrying those same attributes, so they take the same path back to a typed attachment. Some
 * moduleTypes also trigger service calls while a message is being converted.
 */
package com.calnovan.hio.data.msg

import android.text.TextUtils

import com.google.gson.Gson
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMLocationMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMNormalFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVoiceMessageBody
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.ChatIdFactory
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.db.RLMConversation
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.msg.attachment.AddFriendAttachment
import com.calnovan.hio.data.msg.attachment.AttendanceAttachment
import com.calnovan.hio.data.msg.attachment.CrmAttachment
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.GroupAnnouncementAttachment
import com.calnovan.hio.data.msg.attachment.GroupChangeOwnerAttachment
import com.calnovan.hio.data.msg.attachment.GroupExitAttachment
import com.calnovan.hio.data.msg.attachment.GroupJoinAttachment
import com.calnovan.hio.data.msg.attachment.GroupNameAttachment
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.attachment.LikeAttachment
import com.calnovan.hio.data.msg.attachment.LocationAttachment
import com.calnovan.hio.data.msg.attachment.MeetingAttachment
import com.calnovan.hio.data.msg.attachment.MeettingAttachment
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.msg.attachment.MyCourseAttachment
import com.calnovan.hio.data.msg.attachment.NewsAttachment
import com.calnovan.hio.data.msg.attachment.ParkMesageAttachment
import com.calnovan.hio.data.msg.attachment.PendAttachment
import com.calnovan.hio.data.msg.attachment.ProjectAttachment
import com.calnovan.hio.data.msg.attachment.SchedulerAttachment
import com.calnovan.hio.data.msg.attachment.SportRankingAttachment
import com.calnovan.hio.data.msg.attachment.TaskAttachment
import com.calnovan.hio.data.msg.attachment.VideoAttachment
import com.calnovan.hio.data.msg.attachment.VoiceAttachment
import com.calnovan.hio.data.msg.attachment.WithdrawAttachment
import com.calnovan.hio.data.msg.constant.AttachStatusEnum
import com.calnovan.hio.data.msg.constant.EnumConvertUtil
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.msg.model.LocalMessage
import com.calnovan.hio.im.ConversationSummaries
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.service.OwnerCompanyAndWorkInitService
import com.calnovan.hio.widget.keyboard.EmojiconUtils

import io.realm.Realm

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; callers invoke every function directly on the object.
 */
object LocalMessageBuilder {

    /**
     * Builds a new RLMMessage from an SDK message by copying the header fields and then the fields
     * of whichever body type is present. Custom text messages also have their "param" JSON mined
     * for ids. Message type 3006 is rewritten into a file message.
     */
    fun convertHxMsgToLocalMsg(emMessage: EMMessage): RLMMessage {
        val rlMessage = RLMMessage()
        // The PARK check runs second, so it overrides the earlier choice. A sender that starts
        // with "cchio" and also contains "cchiopark" first gets MSG and ends up as PARK.
        if (emMessage.from.startsWith("cchio")) {
            rlMessage.chatType = SessionTypeEnum.MSG.value
        } else {
            // The SDK enum is stored as its ordinal. convertBaseMessage maps it back through
            // EnumConvertUtil.getSessionType, so the two numberings must agree.
            rlMessage.chatType = emMessage.chatType.ordinal
        }
        if (emMessage.from.contains("cchiopark")) {
            rlMessage.chatType = SessionTypeEnum.PARK.value
        }
        rlMessage.cid = emMessage.conversationId()
        rlMessage.fromID = emMessage.from
        rlMessage.toID = emMessage.to
        rlMessage.isAcked = emMessage.isAcked
        rlMessage.isDelivered = emMessage.isDelivered
        rlMessage.isListened = emMessage.isListened
        // The SDK exposes an unread flag, so it is inverted to fit the stored read flag.
        rlMessage.isRead = !emMessage.isUnread
        // Stored as an ordinal and turned back into a direction by EnumConvertUtil.getMsgDirection
        // in convertBaseMessage.
        rlMessage.direction = emMessage.direct().ordinal
        rlMessage.mid = emMessage.msgId
        rlMessage.localTime = emMessage.localTime()
        // convertLocalMsgToIMMessage compares this value with MsgTypeEnum values, so the SDK type
        // ordinals and MsgTypeEnum must line up. It may be overwritten below for type 3006.
        rlMessage.msgType = emMessage.type.ordinal
        rlMessage.serverTime = emMessage.msgTime
        rlMessage.cName = emMessage.getStringAttribute("cName", "")
        rlMessage.status = emMessage.status().ordinal

        val messageBody = emMessage.body
        // Only the body types listed here add fields. Any other body leaves just the header fields
        // set above.
        when (messageBody) {
            is EMTextMessageBody -> {
                // A non-empty "moduleType" attribute marks a custom message. Its JSON payload
                // travels in the "param" attribute, which is stored as extension.
                rlMessage.moduleType = emMessage.getStringAttribute("moduleType", "")
                if (!TextUtils.isEmpty(rlMessage.moduleType)) { //判断是否为自定义消息
                    rlMessage.openStatus = emMessage.getIntAttribute("status", 0)
                    rlMessage.extension = emMessage.getStringAttribute("param", "")
                    rlMessage.moduleName = emMessage.getStringAttribute("moduleName", "")
                    //从消息扩展字段中解析instanceId 字段
                    if (!TextUtils.isEmpty(rlMessage.extension)) {
                        // A malformed param is only logged through printStackTrace. instanceId and
                        // tendId then stay at their RLMMessage defaults, and conversion carries
                        // on.
                        try {
                            val obj = JSONObject(rlMessage.extension)
                            if (obj.has("instanceId")) {
                                rlMessage.instanceId = obj.getString("instanceId")
                            }
                            if (obj.has("sourceTendId")) {
                                rlMessage.tendId = obj.getString("sourceTendId")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    // These calls are side effects of receiving the message and run every time
                    // such a message is converted here. Messages built by createCustomMessage have
                    // no moduleType at this point, so they never trigger them.
                    when (rlMessage.moduleType) {
                        "10030" -> OrgUpdateService.reset()
                        "10027" -> OwnerCompanyAndWorkInitService.getModel2()
                        "10031" -> OrgUpdateService.reset()
                        "3006" -> {
                            try {
                                // Type 3006 carries its file metadata inside param rather than in
                                // a file body. The fields are read from the JSON so the message
                                // can be stored and displayed as a file.
                                val extensionObject =JSONObject(rlMessage.extension)
                                rlMessage.fileName = extensionObject.getString("fileName")
                                val remoteUrl = extensionObject.getString("remoteURL")
                                rlMessage.remoteURL = remoteUrl
                                // The local file name is the encoded remote URL plus a suffix
                                // derived from fileName, placed under the FileIconUtils directory.
                                // Two messages with the same remote URL therefore map to the same
                                // local path.
                                rlMessage.localURL = FileUtils.FileIconUtils.directory + File.separator + CryptoUtils.encode(remoteUrl) + FileUtils.FileIconUtils.getSuffix(rlMessage.fileName)
                                // getString and getLong throw JSONException when a key is absent.
                                // Fields assigned before the failing key keep their values and the
                                // later ones stay unset. For example, a missing "fileLength"
                                // leaves fileName, remoteURL and localURL set but fileId unset.
                                rlMessage.fileLength = extensionObject.getLong("fileLength")
                                rlMessage.fileId = extensionObject.getString("fileId")
                                rlMessage.secretKey = ""
                                if (extensionObject.has("sourceTendId")) {
                                    rlMessage.tendId = extensionObject.getString("sourceTendId")
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            // These two lines run whether or not the JSON parsed. A 3006 message
                            // is always stored as a pending FILE message, and later
                            // convertLocalMsgToIMMessage wraps it in a FileAttachment.
                            rlMessage.downloadStatus = AttachStatusEnum.PENDING.value
                            rlMessage.msgType = MsgTypeEnum.FILE.value
                        }
                    }
                }
                // Applies to every text body, custom or plain. For custom messages the visible
                // content usually comes from the attachment instead.
                rlMessage.text = messageBody.getMessage()
            }
            is EMVideoMessageBody -> {
                // Video keeps both the main file and the thumbnail data, each with its own
                // download status and secret.
                rlMessage.duration = messageBody.duration
                rlMessage.thumbnailLocalPath = messageBody.thumbnailLocalPath
                rlMessage.thumbnailSecretKey = messageBody.thumbnailSecret
                rlMessage.thumbnailRemotePath = messageBody.thumbnailRemotePath
                rlMessage.fileLength = messageBody.fileLength
                rlMessage.localURL = messageBody.localUrl
                rlMessage.fileName = messageBody.fileName
                rlMessage.remoteURL = messageBody.remoteUrl
                rlMessage.secretKey = messageBody.secret
                rlMessage.thumbnailDownloadStatus = messageBody.thumbnailDownloadStatus()
                rlMessage.downloadStatus = messageBody.downloadStatus()
            }
            is EMVoiceMessageBody -> {
                // Voice has no thumbnail and no file length, so those fields stay unset.
                rlMessage.secretKey = messageBody.secret
                rlMessage.remoteURL = messageBody.remoteUrl
                rlMessage.fileName = messageBody.fileName
                rlMessage.duration = messageBody.duration
                rlMessage.downloadStatus = messageBody.downloadStatus()
                rlMessage.localURL = messageBody.localUrl
            }
            is EMImageMessageBody -> {
                rlMessage.localURL = messageBody.localUrl
                rlMessage.fileName = messageBody.fileName
                rlMessage.remoteURL = messageBody.remoteUrl
                // The body's width and height are widened to Double for storage.
                rlMessage.height = messageBody.height.toDouble()
                rlMessage.width = messageBody.width.toDouble()
                rlMessage.thumbnailDownloadStatus = messageBody.thumbnailDownloadStatus()
                rlMessage.thumbnailLocalPath = messageBody.thumbnailLocalPath
                rlMessage.thumbnailRemotePath = messageBody.thumbnailRemotePath
                rlMessage.thumbnailSecretKey = messageBody.thumbnailSecret
                rlMessage.secretKey = messageBody.secret
                rlMessage.downloadStatus = messageBody.downloadStatus()
            }
            is EMLocationMessageBody -> {
                rlMessage.address = messageBody.address
                rlMessage.latitude = messageBody.latitude
                rlMessage.longitude = messageBody.longitude
            }
            is EMNormalFileMessageBody -> {
                // A plain file body maps onto the same file fields that the 3006 branch fills from
                // JSON.
                rlMessage.fileName = messageBody.fileName
                rlMessage.localURL = messageBody.localUrl
                rlMessage.remoteURL = messageBody.remoteUrl
                rlMessage.fileLength = messageBody.fileLength
                rlMessage.secretKey = messageBody.secret
                rlMessage.downloadStatus = messageBody.downloadStatus()
            }
        }

        return rlMessage
    }

    /**
     * Picks a converter from the stored msgType. Any unrecognised value falls back to the plain
     * text conversion. Every branch goes through convertBaseMessage first, and the realm is passed
     * along for user-name lookups.
     */
    fun convertLocalMsgToIMMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        return when (rlMessage.msgType) {
            MsgTypeEnum.TXT.value -> convertTextMessage(realm, rlMessage)
            MsgTypeEnum.FILE.value -> convertFileMessage(realm, rlMessage)
            MsgTypeEnum.IMAGE.value -> convertImageMessage(realm, rlMessage)
            MsgTypeEnum.VIDEO.value -> convertVideoMessage(realm, rlMessage)
            MsgTypeEnum.VOICE.value -> convertVoiceMessage(realm, rlMessage)
            MsgTypeEnum.LOCATION.value -> convertLocationMessage(realm, rlMessage)
            else -> convertTextMessage(realm, rlMessage)
        }
    }

    /**
     * Copies the stored header fields into a new LocalMessage, substituting defaults for nullable
     * fields. When moduleType is set, it parses extension with Gson into an attachment class
     * chosen by that type, and some types then fill in a user name from the realm. Type-specific
     * callers may later replace the attachment.
     */
    private fun convertBaseMessage(realm: Realm, rlMessage: RLMMessage): LocalMessage {
        with(LocalMessage()) {
            this.conversationId = rlMessage.cid
            this.chatType = EnumConvertUtil.getSessionType(rlMessage.chatType)
            this.toId = rlMessage.toID
            this.fromId = rlMessage.fromID
            this.isAcked = rlMessage.isAcked
            this.isDelivered = rlMessage.isDelivered
            // Null stored values become empty strings or 0, so display code does not have to
            // handle nulls for these fields.
            this.moduleName = rlMessage.moduleName ?: ""
            this.moduleType = rlMessage.moduleType ?: ""
            this.openStatus = rlMessage.openStatus ?: 0
            this.conversationName = rlMessage.cName
            this.extension = rlMessage.extension ?: ""
            val moduleType = this.moduleType
            // A moduleType not listed below leaves attachment unset. Type 3006 is also absent here
            // because it is converted as a FILE message and gets a FileAttachment.
            if (!TextUtils.isEmpty(moduleType)) {
                LogUtils.log("extension:${rlMessage.extension}")
                when (moduleType) {
                    "3001" -> {
                        val withdrawAttachment = Gson().fromJson(rlMessage.extension, WithdrawAttachment::class.java)
                        // The attachment JSON carries only an IM id. The display name is looked up
                        // in the realm and written onto the deserialised attachment before it is
                        // attached.
                        val user = RLMUserHelper.getInstance().getUserByIM(realm, withdrawAttachment.userId)
                        withdrawAttachment.userName = user.name
                        this.attachment = withdrawAttachment
                    }
                    "3002" -> {
                        val groupNameAttachment = Gson().fromJson(rlMessage.extension, GroupNameAttachment::class.java)
                        val user = RLMUserHelper.getInstance().getUserByIM(realm, groupNameAttachment.managerId)
                        groupNameAttachment.managerName = user.name
                        this.attachment = groupNameAttachment
                    }
                    "3003" -> {
                        val exitAttachment = Gson().fromJson(rlMessage.extension, GroupExitAttachment::class.java)
                        val user = RLMUserHelper.getInstance().getUserByIM(realm, exitAttachment.userId)
                        exitAttachment.userName = user.name
                        this.attachment = exitAttachment
                    }
                    "3004" -> {
                        val joinAttachment = Gson().fromJson(rlMessage.extension, GroupJoinAttachment::class.java)
                        val user = RLMUserHelper.getInstance().getUserByIM(realm, joinAttachment.userId)
                        joinAttachment.userName = user.name
                        this.attachment = joinAttachment
                    }
                    "3005" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, GroupAnnouncementAttachment::class.java)
                    }
                    "3007" -> {
                        val changeOwnerAttachment = Gson().fromJson(rlMessage.extension, GroupChangeOwnerAttachment::class.java)
                        // For an owner change, the name is resolved for the new owner's id.
                        changeOwnerAttachment.newOwnerName = RLMUserHelper.getInstance().getUserByIM(realm, changeOwnerAttachment.newOwner).name
                        this.attachment = changeOwnerAttachment
                    }
                    "3008" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, AddFriendAttachment::class.java)
                    }
                    "3009" -> {
                        val meetingAttachment = Gson().fromJson(rlMessage.extension, MeetingAttachment::class.java)
                        // The description is prefixed with the starter's name and a space. A
                        // stored desc of "started a meeting" becomes the looked-up name, a space,
                        // then "started a meeting". The end message at 3010 is left unprefixed.
                        meetingAttachment.desc = RLMUserHelper.getInstance().getUserByIM(realm, meetingAttachment.userId).name + " " + meetingAttachment.desc
                        this.attachment = meetingAttachment
                    }
                    "3010" -> {
                        val meetingAttachment = Gson().fromJson(rlMessage.extension, MeetingAttachment::class.java)
                        this.attachment = meetingAttachment
                    }
                    "10014" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, SchedulerAttachment::class.java)
                    }
                    "10024" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, ProjectAttachment::class.java)
                    }
                    "10020" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, MyCourseAttachment::class.java)
                    }
                    "10001_0", "10001_1", "10002_0",
                    "10002_1", "10002_2", "10002_3" -> {
                        // All six of these type strings share one attachment class.
                        this.attachment = Gson().fromJson(rlMessage.extension, PendAttachment::class.java)
                    }
                    "10003_1", "10003_2",
                    "10003_3" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, AttendanceAttachment::class.java)
                    }
                    "10005_1", "10005_2",
                    "10005_3", "10005_4" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, MeettingAttachment::class.java)
                    }
                    "10029" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, CrmAttachment::class.java)
                    }
                    "10006_1", "10006_2",
                    "10006_3", "10006_4" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, TaskAttachment::class.java)
                    }
                    "10015_0" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, NewsAttachment::class.java)
                    }
                    "10010", "10011",
                    "10030", "10048" -> {
                        // These types share ModuleAttachment. 10030 is also handled on receipt in
                        // convertHxMsgToLocalMsg.
                        this.attachment = Gson().fromJson(rlMessage.extension, ModuleAttachment::class.java)
                    }
                    "10027" -> {
                        // Apart from building the attachment, this branch calls
                        // OrgUpdateService.reset every time a 10027 message is converted for
                        // display. Receipt of the same type calls
                        // OwnerCompanyAndWorkInitService.getModel2 instead.
                        this.attachment = Gson().fromJson(rlMessage.extension, ModuleAttachment::class.java)
                        OrgUpdateService.reset()
                    }
                    "10028_1" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, SportRankingAttachment::class.java)
                    }
                    "10028_2" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, LikeAttachment::class.java)
                    }
                    "10049_0" -> {
                        this.attachment = Gson().fromJson(rlMessage.extension, ParkMesageAttachment::class.java)
                    }
                }
            }
            // A null listened flag is treated as not listened.
            this.isListened = rlMessage.isListened ?: false
            this.isRead = rlMessage.isRead
            this.direct = EnumConvertUtil.getMsgDirection(rlMessage.direction)
            this.msgId = rlMessage.mid
            this.serverTime = rlMessage.serverTime
            this.localTime = rlMessage.localTime

            // content keeps the raw text. contentCharSequence is built from the same text with
            // emoji markup expanded by EmojiconUtils, using the application context.
            this.content = rlMessage.text ?: ""
            this.contentCharSequence = EmojiconUtils.getSmiledText(BaseDataInit.getApplication(), rlMessage.text
                    ?: "")
            this.msgType = EnumConvertUtil.getMsgType(rlMessage.msgType)
            this.status = EnumConvertUtil.getMsgStatus(rlMessage.status)
            return this
        }
    }

    /**
     * Text messages need nothing beyond the base conversion. Unknown types also end up here.
     */
    private fun convertTextMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        return convertBaseMessage(realm, rlMessage)
    }

    /**
     * The FileAttachment is set after the base conversion, so it replaces any module attachment
     * parsed from extension. Download status comes from the stored downloadStatus.
     */
    private fun convertFileMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        val baseMessage = convertBaseMessage(realm, rlMessage)
        baseMessage.attachStatus = EnumConvertUtil.getAttachStatus(rlMessage.downloadStatus)
        baseMessage.attachment = FileAttachment(rlMessage)
        return baseMessage
    }

    /**
     * Images also carry a separate thumbnail download status.
     */
    private fun convertImageMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        val baseMessage = convertBaseMessage(realm, rlMessage)
        baseMessage.attachStatus = EnumConvertUtil.getAttachStatus(rlMessage.downloadStatus)
        baseMessage.attachThumbStatus = EnumConvertUtil.getAttachThumbStatus(rlMessage.thumbnailDownloadStatus)
        baseMessage.attachment = ImageAttachment(rlMessage)

        return baseMessage
    }

    private fun convertVideoMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        val baseMessage = convertBaseMessage(realm, rlMessage)
        baseMessage.attachStatus = EnumConvertUtil.getAttachStatus(rlMessage.downloadStatus)
        baseMessage.attachThumbStatus = EnumConvertUtil.getAttachThumbStatus(rlMessage.thumbnailDownloadStatus)
        baseMessage.attachment = VideoAttachment(rlMessage)

        return baseMessage
    }

    /**
     * Voice has no thumbnail, so only the main download status is mapped.
     */
    private fun convertVoiceMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        val baseMessage = convertBaseMessage(realm, rlMessage)
        baseMessage.attachStatus = EnumConvertUtil.getAttachStatus(rlMessage.downloadStatus)
        baseMessage.attachment = VoiceAttachment(rlMessage)

        return baseMessage
    }

    /**
     * Location has no download state; the attachment is built from the stored address and
     * coordinates.
     */
    private fun convertLocationMessage(realm: Realm, rlMessage: RLMMessage): IMMessage {
        val baseMessage = convertBaseMessage(realm, rlMessage)
        baseMessage.attachment = LocationAttachment(rlMessage)
        return baseMessage
    }

    /**
     * Builds a conversation row for a single message. It takes the message's summary text, server
     * time and name, and holds the message itself as its latest message.
     */
    fun convertMessageToConversation(rlMessage: RLMMessage): RLMConversation {
        val rlConversation = RLMConversation()
        rlConversation.cid = rlMessage.cid
        rlConversation.content = ConversationSummaries.summarize(rlMessage)
        rlConversation.latestTime = rlMessage.serverTime
        rlConversation.name = rlMessage.cName
        // Ids that start with "cchio", other than the one excluded id, are typed as the message
        // chat type from ChatIdFactory. All others keep the stored chatType. For example, a cid of
        // "cchio123" gets ChatIdFactory.getMessageChatType().
        rlConversation.type = if (rlMessage.cid.startsWith("cchio") && rlMessage.cid != "cchiowenjianzhushou") {
            ChatIdFactory.getMessageChatType()
        } else {
            rlMessage.chatType
        }

        // Only messages from someone other than the signed-in user set an unread count of 1. For
        // the user's own messages, unReadCount is left at its default.
        if (rlMessage.fromID != ImSdkManager.instance.currentUserId) {
            rlConversation.unReadCount = 1
        }
        rlConversation.message = rlMessage
        return rlConversation
    }

    /**
     * Builds an outgoing add-friend notice to mId. The recipient id is repeated in param as
     * "userId", which convertBaseMessage later parses into an AddFriendAttachment under type 3008.
     */
    fun createAddFriendMessage(mId: String): EMMessage {
        // The text body is a single space; the meaning travels in the attributes.
        val emMessage = EMMessage.createTxtSendMessage(" ", mId)
        emMessage.setAttribute("moduleType", "3008")
        emMessage.setAttribute("moduleName", "add_friend")
        val obj = JSONObject()
        obj.put("userId", mId)
        emMessage.setAttribute("param", obj.toString())
        return emMessage
    }

    /**
     * Builds a group-exit notice addressed to the group. The chat type is forced to GroupChat so
     * the conversation id and session type derived later match a group.
     */
    fun createGroupExitMessage(groupId: String, userId: String, userName: String, exitTime: Long): EMMessage {
        val emMessage = EMMessage.createTxtSendMessage(" ", groupId)
        emMessage.chatType = EMMessage.ChatType.GroupChat
        emMessage.setAttribute("moduleType", "3003")
        emMessage.setAttribute("moduleName", "exit_group")
        // Both times are set to the event time. serverTime, and through it the conversation's
        // latestTime, then reflect the exit rather than the moment the notice was built.
        emMessage.msgTime = exitTime
        emMessage.localTime = exitTime
        val obj = JSONObject()
        obj.put("userId", userId)
        obj.put("userName", userName)
        emMessage.setAttribute("param", obj.toString())
        return emMessage
    }

    fun createGroupJoinMessage(groupId: String, userId: String, userName: String, joinTime: Long): EMMessage {
        val emMessage = EMMessage.createTxtSendMessage(" ", groupId)
        emMessage.chatType = EMMessage.ChatType.GroupChat
        emMessage.setAttribute("moduleType", "3004")
        emMessage.setAttribute("moduleName", "join_group")
        emMessage.msgTime = joinTime
        emMessage.localTime = joinTime
        val obj = JSONObject()
        obj.put("userId", userId)
        obj.put("userName", userName)
        emMessage.setAttribute("param", obj.toString())
        return emMessage
    }

    /**
     * The param is produced by Gson from GroupNameAttachment, so its field names match the class
     * that convertBaseMessage uses to read type 3002 back.
     */
    fun createGroupNameChangedMessage(groupId: String, groupName: String, managerId: String, changedTime: Long): EMMessage {
        val emMessage = EMMessage.createTxtSendMessage(" ", groupId)
        emMessage.setAttribute("moduleType", "3002")
        emMessage.setAttribute("moduleName", "group_name_change")
        emMessage.msgTime = changedTime
        emMessage.localTime = changedTime
        emMessage.chatType = EMMessage.ChatType.GroupChat
        val attachment = GroupNameAttachment(groupName, groupId, managerId)
        emMessage.setAttribute("param", Gson().toJson(attachment))
        return emMessage
    }

    /**
     * Builds a meeting-start notice. Its desc gets the starter's name prepended when converted for
     * display under type 3009.
     */
    fun createMeetingBeginMessage(conversationId: String, sessionType: Int, userId: String, desc: String, beginTime: Long): EMMessage {

        val emMessage = EMMessage.createTxtSendMessage(" ", conversationId)
        // Only a group session type switches to GroupChat. Otherwise the message keeps the chat
        // type that createTxtSendMessage gave it.
        if (sessionType == ChatIdFactory.getGroupChatType())
            emMessage.chatType = EMMessage.ChatType.GroupChat
        emMessage.setAttribute("moduleType", "3009")
        emMessage.setAttribute("moduleName", "meeting_begin")
        emMessage.msgTime = beginTime
        emMessage.localTime = beginTime
        val obj = JSONObject()
        obj.put("userId", userId)
        obj.put("desc", desc)
        emMessage.setAttribute("param", obj.toString())
        return emMessage
    }

    /**
     * Same layout as the begin notice but with type 3010, whose desc is shown unchanged.
     */
    fun createMeetingEndMessage(conversationId: String, sessionType: Int, userId: String, desc: String, endTime: Long): EMMessage {
        val emMessage = EMMessage.createTxtSendMessage(" ", conversationId)
        if (sessionType == ChatIdFactory.getGroupChatType())
            emMessage.chatType = EMMessage.ChatType.GroupChat
        emMessage.setAttribute("moduleType", "3010")
        emMessage.setAttribute("moduleName", "meeting_end")
        emMessage.msgTime = endTime
        emMessage.localTime = endTime
        val obj = JSONObject()
        obj.put("userId", userId)
        obj.put("desc", desc)
        emMessage.setAttribute("param", obj.toString())
        return emMessage
    }

    /**
     * The announcement text is the only param field. Type 3005 deserialises it without any user
     * lookup.
     */
    fun createGroupAnnouncementMessage(groupId: String, announcement: String, time: Long): EMMessage {
        val emMessage = EMMessage.createTxtSendMessage(" ", groupId)
        emMessage.chatType = EMMessage.ChatType.GroupChat
        emMessage.msgTime = time
        emMessage.localTime = time
        emMessage.setAttribute("moduleType", "3005")
        emMessage.setAttribute("moduleName", "group_announcement_change")
        val obj = JSONObject()
        obj.put("announcement", announcement)
        emMessage.setAttribute("param", obj.toString())
        return emMessage
    }

    /**
     * Builds the stored notice that replaces a withdrawn message. It is shown via type 3001, where
     * convertBaseMessage resolves the sender's name from the userId in extension. The notice gets
     * the new message's own mid, not the withdrawn message's.
     */
    fun createWithdrawMessage(rlMessage: RLMMessage): RLMMessage {
        val localMessage = createCustomMessage(rlMessage.fromID, rlMessage.toID)
        // chatType and cid are copied from the original because the fresh message would derive its
        // own from a send message to toID. Copying them keeps the notice in the original
        // conversation.
        localMessage.chatType = rlMessage.chatType
        localMessage.cid = rlMessage.cid
        localMessage.moduleType = "3001"
        localMessage.moduleName = "withdraw_message"
        // Copying both times lets the notice take the withdrawn message's place in time order.
        localMessage.serverTime = rlMessage.serverTime
        localMessage.localTime = rlMessage.localTime
        val obj = JSONObject()
        obj.put("userId", rlMessage.fromID)
        localMessage.extension = obj.toString()
        return localMessage

    }

    /**
     * Creates an SDK text message to toId and sets its sender before conversion, so the "cchio"
     * and "cchiopark" sender rules in convertHxMsgToLocalMsg apply to fromId. No moduleType is
     * present yet, so no receipt side effects run.
     */
    private fun createCustomMessage(fromId: String, toId: String): RLMMessage {
        val emMessage = EMMessage.createTxtSendMessage(" ", toId)
        emMessage.from = fromId
        return convertHxMsgToLocalMsg(emMessage)
    }
}
