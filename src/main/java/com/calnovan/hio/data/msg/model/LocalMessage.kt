/*
 * Holds a message as plain mutable fields and rebuilds it as an SDK EMMessage. Both public
 * converters go through convertMessage, which picks a body builder from msgType, or the text
 * builder whenever moduleType is set. It then either copies identity, timing, state and recipient
 * onto the result, or only sets a new recipient and type. Every builder starts from createMessage,
 * which chooses a send or receive message from direct, and adds a typed body only when attachment
 * is the matching subclass. Equality and hashing depend on msgId alone.
 */
package com.calnovan.hio.data.msg.model

import android.text.TextUtils
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMLocationMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMNormalFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVoiceMessageBody
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.attachment.LocationAttachment
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.attachment.VideoAttachment
import com.calnovan.hio.data.msg.attachment.VoiceAttachment
import com.calnovan.hio.data.msg.constant.AttachStatusEnum
import com.calnovan.hio.data.msg.constant.AttachThumbStatusEnum
import com.calnovan.hio.data.msg.constant.EnumConvertUtil
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.constant.SessionTypeEnum

class LocalMessage : IMMessage {
    override var msgId = ""
    override var direct = MsgDirectionEnum.SEND
    override var conversationId = ""
    override var msgType = MsgTypeEnum.TXT
    override var status = MsgStatusEnum.CREATE
    override var chatType = SessionTypeEnum.CHAT
    override var fromId: String = ""
    override var toId: String = ""
    override var serverTime: Long = 0
    override var localTime: Long = 0
    override var content: String = ""
    override var moduleName = ""
    override var moduleType = ""
    override var extension = ""
    override var conversationName: String? = ""
        set(value) {
            // null is stored as an empty name
            field = value ?: ""
        }

    override var isAcked = false
    override var isDelivered = false
    override var isListened = false
    override var isRead = false
    /**
     * Both download states start as SUCCESSED; the image, voice and video builders map them
     * through EnumConvertUtil and hand the SDK body the resulting ordinal.
     */
    override var attachThumbStatus: AttachThumbStatusEnum = AttachThumbStatusEnum.SUCCESSED
    override var attachStatus: AttachStatusEnum = AttachStatusEnum.SUCCESSED
    override var contentCharSequence: CharSequence? = null
    override var attachment: MsgAttachment? = null
    override var openStatus = 0

    //  附件下载进度
    override var progress = 0

    /**
     * Carries the stored msgId, sender, times, flags, direction, status and recipient over to the
     * produced message.
     */
    override fun convertToEMMessage(): EMMessage {
        return convertMessage(true, "")
    }

    override fun convertToNewEMMessage(newCid: String): EMMessage {
        return convertMessage(false, newCid)
    }

    /**
     * inheriting chooses between a full copy of this message's metadata and a bare forward, and
     * newCid is read only when inheriting is false. For example, convertToNewEMMessage("c2") on an
     * IMAGE message with an empty moduleType returns an image message with to = "c2" and a type
     * taken from getEMMsgType(IMAGE).
     */
    private fun convertMessage(inheriting: Boolean = true, newCid: String): EMMessage {
        val emMessage: EMMessage =
            if (TextUtils.isEmpty(moduleType)) {
                // Types without a builder of their own fall back to plain text.
                when (msgType) {
                    MsgTypeEnum.TXT -> createTxtMessage()
                    MsgTypeEnum.IMAGE -> createImageMessage()
                    MsgTypeEnum.VOICE -> createVoiceMessage()
                    MsgTypeEnum.VIDEO -> createVideoMessage()
                    MsgTypeEnum.FILE -> createFileMessage()
                    MsgTypeEnum.LOCATION -> createLocationMessage()
                    else -> createTxtMessage()
                }
            } else {
                createTxtMessage()
            }
        if (inheriting) {
            emMessage.apply {
                from = this@LocalMessage.fromId
                isAcked = this@LocalMessage.isAcked
                isDelivered = this@LocalMessage.isDelivered
                isListened = this@LocalMessage.isListened
                // The SDK flag counts the other way, so a read message becomes isUnread = false.
                isUnread = !this@LocalMessage.isRead
                direction = EnumConvertUtil.getEMMsgDirection(this@LocalMessage.direct)
                msgId = this@LocalMessage.msgId
                msgTime = this@LocalMessage.serverTime
                localTime = this@LocalMessage.localTime
                status = EnumConvertUtil.getEMMsgStatus(this@LocalMessage.status)
                to = this@LocalMessage.toId
                type = EnumConvertUtil.getEMMsgType(this@LocalMessage.msgType)
            }
        } else {
            // Sender, id, times and flags stay as the factory created them.
            emMessage.to = newCid
            emMessage.type = EnumConvertUtil.getEMMsgType(msgType)
        }

        return emMessage
    }

    /**
     * All four attributes are written every time, even when empty; openStatus travels under
     * "status" and extension under "param".
     */
    private fun createTxtMessage(): EMMessage {
        val message = createMessage()
        message.body = EMTextMessageBody(content)
        message.setAttribute("moduleType", moduleType)
        message.setAttribute("moduleName", moduleName)
        message.setAttribute("status", openStatus)
        message.setAttribute("param", extension)
        return message
    }

    private fun createVoiceMessage(): EMMessage {
        val message = createMessage()
        // If attachment is null or of another class, run exits without setting a body and the
        // message is returned as createMessage made it; the image, video and location builders
        // follow the same rule.
        attachment?.run {
            if (this !is VoiceAttachment) return@run
            val body = EMVoiceMessageBody()
            body.setDuration(duration)
            body.setDownloadStatus(EnumConvertUtil.getEMAttachStatus(this@LocalMessage.attachStatus).ordinal)
            body.setSecret(secret)
            body.setRemoteUrl(remoteUrl)
            body.setFileName(displayName)
            body.setLocalUrl(localUrl)
            message.body = body
        }
        return message
    }

    private fun createFileMessage(): EMMessage {
        val message = createMessage()
        // The body is created up front but is attached only when attachment is a FileAttachment.
        val body = EMNormalFileMessageBody()
        attachment?.run {
            if (this !is FileAttachment) return@run
            body.setFileName(displayName)
            body.setLocalUrl(localUrl)
            body.setSecret(secret)
            body.setRemoteUrl(remoteUrl)
            body.setFileLength(fileLength)
            message.body = body
        }
        return message
    }

    private fun createVideoMessage(): EMMessage {
        val message = createMessage()
        attachment?.run {
            if (this !is VideoAttachment) return@run
            val body = EMVideoMessageBody()
            // Only the thumbnail download state is passed on; the video's own download state is
            // not set here.
            body.setThumbDownloadStatus(EnumConvertUtil.getEMAttachThumbStatus(this@LocalMessage.attachThumbStatus).ordinal)
            body.setThumbnailRemotePath(thumbnailRemotePath)
            body.setDuration(duration)
            body.setLocalUrl(localUrl)
            body.setFileName(displayName)
            body.setRemoteUrl(remoteUrl)
            body.setSecret(secret)
            body.setThumbnailSecret(thumbnailSecretKey)
            body.setFileLength(fileLength)
            body.setThumbnailLocalPath(thumbnailLocalPath)
            message.body = body
        }
        return message
    }

    private fun createImageMessage(): EMMessage {
        val message = createMessage()
        attachment?.run {
            if (this !is ImageAttachment) return@run
            val body = EMImageMessageBody()
            // Width and height are narrowed with toInt before being handed to setSize.
            body.setSize(width.toInt(), height.toInt())
            body.setThumbDownloadStatus(EnumConvertUtil.getEMAttachThumbStatus(this@LocalMessage.attachThumbStatus).ordinal)
            body.setThumbnailLocalPath(thumbnailLocalPath)
            body.setDownloadStatus(EnumConvertUtil.getEMAttachStatus(this@LocalMessage.attachStatus).ordinal)
            body.setLocalUrl(localUrl)
            body.setFileName(displayName)
            body.setRemoteUrl(remoteUrl)
            body.setThumbnailSecret(thumbnailSecretKey)
            body.setThumbnailRemotePath(thumbnailRemotePath)
            body.setSecret(secret)
            message.body = body
        }

        return message
    }

    private fun createLocationMessage(): EMMessage {
        val message = createMessage()
        attachment?.run {
            if (this !is LocationAttachment) return@run
            message.body = EMLocationMessageBody(latitude, longitude, address)
        }
        return message
    }

    /**
     * SEND yields an outgoing message and every other direction an incoming one; chatType is
     * mapped to the SDK session type in both cases.
     */
    private fun createMessage(): EMMessage =
        if (direct === MsgDirectionEnum.SEND) {
            EMMessage.createSendMessage(EnumConvertUtil.getEMSessionType(chatType))
        } else {
            EMMessage.createReceiveMessage(EnumConvertUtil.getEMSessionType(chatType))
        }

    /**
     * Only LocalMessage instances can be equal, so another IMMessage with the same msgId is
     * unequal here even though isTheSame returns true for it.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LocalMessage) return false
        return this === other || isTheSame(other)
    }

    /**
     * Depends only on msgId, matching equals; a message with msgId "a" hashes to 527 +
     * "a".hashCode(), so msgId should stay unchanged while the message sits in a hash-based
     * collection.
     */
    override fun hashCode(): Int = 17 * 31 + msgId.hashCode()

    override fun isTheSame(other: IMMessage): Boolean = other.msgId == msgId
}
