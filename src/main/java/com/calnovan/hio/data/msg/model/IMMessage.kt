/*
 * Describes a serializable chat message: its identity, direction, conversation, timestamps, text
 * and rich content, an optional attachment, delivery and read flags, module fields and download
 * progress. It also requires a way to turn the message into the SDK's EMMessage. The var members
 * (isAcked, isListened, attachStatus, attachThumbStatus, progress) are the ones callers can change
 * after the message exists; all the others are read-only through this type. Equality is part of
 * the contract, so each implementation decides what makes two messages the same.
 */
package com.calnovan.hio.data.msg.model

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.constant.AttachStatusEnum
import com.calnovan.hio.data.msg.constant.AttachThumbStatusEnum
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import java.io.Serializable

interface IMMessage : Serializable {
    /**
     * 消息类型
     **/
    val msgType: MsgTypeEnum

    /**
     * 消息ID
     **/
    val msgId: String

    /**
     * 消息方向
     **/
    val direct: MsgDirectionEnum

    /**
     * 消息会话ID
     **/
    val conversationId: String

    /**
     * 消息会话名称
     **/
    val conversationName: String?

    /**
     * 消息服务器时间
     **/
    val serverTime: Long

    /**
     * 消息本地时间
     **/
    val localTime: Long

    /**
     * 消息附带正文
     **/
    val content: String

    /**
     * 消息附带富文本
     **/
    val contentCharSequence: CharSequence?

    /**
     * 消息附件
     **/
    val attachment: MsgAttachment?

    /**
     * 发送消息人的id
     **/
    val fromId: String

    /**
     * 消息发送的目标
     **/
    val toId: String?

    /**
     * 获取消息是否需要阅读回执
     **/
    var isAcked: Boolean

    /**
     * 获取消息是否需要送达确认
     **/
    val isDelivered: Boolean

    /**
     * 获取消息状态
     **/
    val status: MsgStatusEnum

    /**
     * 音频是否已经听过
     **/
    var isListened: Boolean

    /**
     * 消息是否已读
     **/
    val isRead: Boolean

    /**
     * 附件下载状态
     **/
    var attachStatus: AttachStatusEnum

    /**
     * 附件缩略图下载状态
     **/
    var attachThumbStatus: AttachThumbStatusEnum

    /**
     * 获取会话类型
     **/
    val chatType: SessionTypeEnum

    /**
     * 获取模块名
     **/
    val moduleName: String

    /**
     * 获取模块类型
     **/
    val moduleType: String

    /**
     * 获取消息扩展
     **/
    val extension: String

    /**
     * 获取openStatus
     **/
    val openStatus: Int

    /**
     * 消息是否相同
     **/
    fun isTheSame(other: IMMessage): Boolean

    /**
     * Redeclared without a body so every implementation must supply its own equality and hash
     * instead of inheriting identity comparison from Any.
     */
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int

    /**
     * 附件下载进度
     */
    var progress: Int

    fun convertToEMMessage(): EMMessage

    /**
     * In LocalMessage, newCid becomes the recipient of the produced message, and none of the
     * original's id, time or state is copied onto it.
     */
    fun convertToNewEMMessage(newCid: String): EMMessage
}
