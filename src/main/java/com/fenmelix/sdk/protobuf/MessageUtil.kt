/*
 * Converts between the SDK's EMMessage objects and the protobuf MsgSt wire messages, in both
 * directions. Outgoing chat messages go through buildChatMsg, which picks a per-type builder by
 * EMMessage.Type. That builder fills a content sub-builder, wraps it in a ChatMsgSt with a
 * ContentTypeEnum, copies ext through initChatExt, and places it under the MsgSt header made by
 * initChatMsgBuilder. Control messages (heartbeat, login, logout, receive acks) use
 * initBaseMsgBuilder directly. chatMsgToJzMessage goes the other way: it picks the body from
 * whichever content field is present and derives msgTime from serverMsgId through getMsgTime.
 */
package com.fenmelix.sdk.protobuf

import android.os.Build
import android.text.TextUtils
import com.google.protobuf.ByteString
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.messgae.EMAtMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMCmdMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMLocationMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMNormalFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVoiceMessageBody
import com.fenmelix.sdk.core.chat.file.FileUtil
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import com.fenmelix.sdk.core.util.ImageUtils
import com.fenmelix.sdk.core.util.PathUtil
import com.fenmelix.sdk.protobuf.ImComm.BatchMsgs
import com.fenmelix.sdk.protobuf.ImComm.ChatMsgSt
import com.fenmelix.sdk.protobuf.ImComm.ContentTypeEnum
import com.fenmelix.sdk.protobuf.ImComm.LoginMsgSt
import com.fenmelix.sdk.protobuf.ImComm.MsgSt
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum
import com.fenmelix.sdk.protobuf.ImComm.ReadedContentSt
import com.fenmelix.sdk.protobuf.ImComm.RecallContentSt
import com.fenmelix.sdk.protobuf.ImUtil.DeviceTypeEnum
import java.io.File

object MessageUtil {
    /**
     * Base value that getMsgTime adds to the shifted server message id to produce msgTime.
     */
    private const val TIME_OFFSET = 1528236366000L

    private fun buildATMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        // The cast throws if the body is not an EMAtMessageBody, so callers must route only AT
        // messages here; isAll is sent as 1 for true and 0 for false.
        val atMsg = chatMsg.body as EMAtMessageBody

        val atContentBuilder = ImComm.AtContentSt.newBuilder()
                .setIsAll(if (atMsg.isAll) 1 else 0)
                .setTxtContent(atMsg.text)
                .addAllUserId(atMsg.userIds)

        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.ATCONT)
                .setAtContent(atContentBuilder)
        // Ext must be attached before the ChatMsgSt builder is handed to setChatMsg, because the
        // builder's state is copied into the parent at that point.
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    private fun buildCmdMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        val cmdMsg = chatMsg.body as EMCmdMessageBody

        val cmdContentBuilder = ImComm.CmdContentSt.newBuilder()
                .setAction(cmdMsg.action)
        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.CMDCONT)
                .setCmdContent(cmdContentBuilder)
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    private fun buildFileMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        val fileMsg = chatMsg.body as EMNormalFileMessageBody
        // A null localUrl becomes File(""), so the hash normally comes from the file on disk and
        // falls back to the stored fileHashCode only when the computed hash is null or empty.
        var fileHashCode = FileUtil.getFileSha256(File(fileMsg.localUrl ?: ""))

        if (TextUtils.isEmpty(fileHashCode)) {
            fileHashCode = fileMsg.fileHashCode
        }

        // fileLength is a Long narrowed with toInt(), which keeps only the low 32 bits, so sizes
        // above Int.MAX_VALUE do not survive unchanged.
        val fileContentBuilder = ImComm.FileContentSt.newBuilder()
                .setHashCode(fileHashCode)
                .setFileName(fileMsg.fileName)
                .setUrl(fileMsg.remoteUrl)
                .setFileSize(fileMsg.fileLength.toInt())
        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.FILE)
                .setFileContent(fileContentBuilder)
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    private fun buildImageMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        val imgMsg = chatMsg.body as EMImageMessageBody
        // Same hash rule as buildFileMsg: the on-disk SHA-256 takes precedence over the stored
        // hash.
        var fileHashCode = FileUtil.getFileSha256(File(imgMsg.localUrl ?: ""))
        if (TextUtils.isEmpty(fileHashCode)) {
            fileHashCode = imgMsg.fileHashCode
        }

        // isOriginal is 1 when sendOrigin is set and 2 otherwise, unlike the 1/0 encoding of isAll
        // in AT messages; compressUrl carries the local path.
        val imgContentBuilder = ImComm.ImgContentSt.newBuilder()
                .setFileName(imgMsg.fileName)
                .setUrl(imgMsg.remoteUrl)
                .setFileSize(imgMsg.fileLength.toInt())
                .setWidth(imgMsg.width)
                .setHeight(imgMsg.height)
                .setThumbUrl(imgMsg.thumbnailRemotePath)
                .setCompressUrl(imgMsg.localUrl)
                .setIsOriginal(if (imgMsg.sendOrigin) 1 else 2)
                .setHashCode(fileHashCode)
        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.IMG)
                .setImgContent(imgContentBuilder)
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    private fun buildLocationMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        val locMsg = chatMsg.body as EMLocationMessageBody

        val locContentBuilder = ImComm.LocationContentSt.newBuilder()
                .setDes(locMsg.address)
                .setLatitude(locMsg.latitude)
                .setLongitude(locMsg.longitude)
        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.LOCATION)
                .setLocationContent(locContentBuilder)
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    private fun buildTxtMsg(jzMsg: EMMessage, appId: String): ImComm.MsgSt {
        // A null body is sent as empty text instead of failing the cast; any non-null body must be
        // an EMTextMessageBody.
        val txt = if (jzMsg.body == null) "" else (jzMsg.body as EMTextMessageBody).text
        val msgBuilder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.TXT)
                .setTxtContent(txt)
        initChatExt(jzMsg, msgBuilder)
        val chatMsg = initChatMsgBuilder(jzMsg, appId)
                .setChatMsg(msgBuilder)
                .build()
        return chatMsg
    }

    private fun buildVideoMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        val videoMsg = chatMsg.body as EMVideoMessageBody
        // Same hash rule as the other file-based types: the local file hash first, then the stored
        // fileHashCode.
        var fileHashCode = FileUtil.getFileSha256(File(videoMsg.localUrl ?: ""))
        if (TextUtils.isEmpty(fileHashCode)) {
            fileHashCode = videoMsg.fileHashCode
        }

        val videoContentBuilder = ImComm.VideoContentSt.newBuilder()
                .setFileName(videoMsg.fileName)
                .setFileSize(videoMsg.fileLength.toInt())
                .setLength(videoMsg.duration)
                .setVideoUrl(videoMsg.remoteUrl)
                .setImgThumbUrl(videoMsg.thumbnailRemotePath)
                .setImgCompressUrl(videoMsg.compressUrl)
                .setWidth(videoMsg.width)
                .setHeight(videoMsg.height)
                .setHashCode(fileHashCode)
        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.VIDEO)
                .setVideoContent(videoContentBuilder)
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    private fun buildVoiceMsg(chatMsg: EMMessage, appId: String): ImComm.MsgSt {
        val voiceMsg = chatMsg.body as EMVoiceMessageBody

        // Same hash rule as the other file-based types: the local file hash first, then the stored
        // fileHashCode.
        var fileHashCode = FileUtil.getFileSha256(File(voiceMsg.localUrl ?: ""))
        if (TextUtils.isEmpty(fileHashCode)) {
            fileHashCode = voiceMsg.fileHashCode
        }

        val voiceContentBuilder = ImComm.VoiceContentSt.newBuilder()
                .setFileName(voiceMsg.fileName)
                .setUrl(voiceMsg.remoteUrl)
                .setFileSize(voiceMsg.fileLength.toInt())
                .setLength(voiceMsg.duration)
                .setHashCode(fileHashCode)
        val builder = ImComm.ChatMsgSt.newBuilder()
                .setContentType(ImComm.ContentTypeEnum.VOICE)
                .setVoiceContent(voiceContentBuilder)
        initChatExt(chatMsg, builder)
        return initChatMsgBuilder(chatMsg, appId)
                .setChatMsg(builder)
                .build()
    }

    /**
     * 构建消息基础信息
     *
     * @param mte      消息类型
     * @param loginKey 登录者id. for login
     * @param clientId client id
     */
    private fun initBaseMsgBuilder(mte: ImComm.MsgTypeEnum, loginKey: String? = null, clientId: Long? = null): ImComm.MsgSt.Builder {
        // The sender id and the ANDROID device tag are written only for LOGIN. For chat types the
        // loginKey argument is ignored, so this method leaves fromId unset.
        val msgBuilder = ImComm.MsgSt.newBuilder()
        if (mte == ImComm.MsgTypeEnum.LOGIN!!) {
            msgBuilder.fromId = loginKey
            msgBuilder.device = DeviceTypeEnum.ANDROID
        }
        msgBuilder.msgType = mte
        // With no clientId, clientMsgId keeps its protobuf default; heartbeat, logout and ack
        // messages rely on this.
        if (clientId != null) {
            msgBuilder.clientMsgId = clientId
        }
        return msgBuilder
    }

    private fun initChatExt(chatMsg: EMMessage, chatMsgBuilder: ImComm.ChatMsgSt.Builder) {
        // Ext is copied only when it is non-empty and the message has a body. Kotlin's toByteArray
        // uses UTF-8, which matches toStringUtf8 on the receiving path.
        if (!TextUtils.isEmpty(chatMsg.ext) && chatMsg.body != null) {
            val bytes = chatMsg.ext.toByteArray()
            chatMsgBuilder.ext = ByteString.copyFrom(bytes)
        }
    }

    /**
     * 构建消息基础信息
     *
     * @param jzMsg im消息对象
     * @param appId 接收方id的前缀
     */
    private fun initChatMsgBuilder(jzMsg: EMMessage, appId: String): ImComm.MsgSt.Builder {
        val mte: ImComm.MsgTypeEnum

        // Any chat type other than Chat, not only GroupChat, is sent as GROUPCHAT.
        mte = if (jzMsg.chatType == EMMessage.ChatType.Chat) {
            ImComm.MsgTypeEnum.PRICHAT
        } else {
            ImComm.MsgTypeEnum.GROUPCHAT
        }
        // msgId must parse as a Long, and a non-numeric id throws NumberFormatException. Zero or
        // negative ids are replaced by the current time in milliseconds, so unsent local messages
        // still get a client id.
        val id = if (jzMsg.msgId.toLong() > 0) jzMsg.msgId.toLong() else System.currentTimeMillis()

        val msgBuilder = initBaseMsgBuilder(mte, jzMsg.from, id)
        // The prefix is added only once. With appId "app_", a to of "42" becomes "app_42", while
        // "app_42" is left as it is.
        msgBuilder.setToId(if (jzMsg.to.startsWith(appId)) jzMsg.to else appId + jzMsg.to)
        return msgBuilder
    }

    /**
     * 设置图片消息属性
     *
     * @param url : source file local address
     * @return value[0]:width  value[1]:height
     */
    private fun initImageAttr(url: String?): IntArray {

        // Per its doc comment, decodeBound returns width at index 0 and height at index 1; the
        // same array is then scaled in place and returned.
        val attr = ImageUtils.decodeBound(url)
        EMLog.i("EMMessage", "Core initImageAttr bitmap width  " + attr[0] + ", height: " + attr[1])
        val perfectWidthSize = 170
        //try to composite for image preview
        val ratio = attr[0].toDouble() / attr[1].toDouble()
        // The longer side is set to 170 and the shorter side is scaled by the aspect ratio. For
        // example, 1000x500 gives ratio 2.0 and becomes 170x85, 500x1000 gives ratio 0.5 and
        // becomes 85x170, and a square takes the else branch and becomes 170x170.
        if (attr[0] > attr[1]) {
            attr[0] = perfectWidthSize
            attr[1] = (perfectWidthSize / ratio).toInt()
        } else {
            attr[1] = perfectWidthSize
            attr[0] = (attr[1] * ratio).toInt()
        }
        return attr
    }

    /**
     * 构建协议消息
     *
     * @param jzMsg  im消息对象
     * @param prefix 接收方id的前缀
     */
    fun buildChatMsg(jzMsg: EMMessage, prefix: String): MsgSt {
        val type = jzMsg.type

        // The when has no else branch, so any type not listed falls through to the empty message
        // below.
        when (type) {

            EMMessage.Type.IMAGE -> //图片消息
                return buildImageMsg(jzMsg, prefix)

            EMMessage.Type.VOICE -> //语音消息
                return buildVoiceMsg(jzMsg, prefix)

            EMMessage.Type.VIDEO -> //视频消息
                return buildVideoMsg(jzMsg, prefix)

            EMMessage.Type.FILE -> //文件消息
                return buildFileMsg(jzMsg, prefix)

            EMMessage.Type.TXT -> //文本消息
                return buildTxtMsg(jzMsg, prefix)

            EMMessage.Type.LOCATION -> //位置消息
                return buildLocationMsg(jzMsg, prefix)

            EMMessage.Type.CMD -> //命令消息
                return buildCmdMsg(jzMsg, prefix)
            EMMessage.Type.AT -> //AT 消息
                return buildATMsg(jzMsg, prefix)
        }

        // An empty MsgSt with no type or content is returned for unhandled message types.
        return MsgSt.newBuilder().build()
    }

    /**
     * The messages are added in the Iterable's iteration order.
     */
    fun buildBatchMsg(values: Iterable<MsgSt>): BatchMsgs {
        return BatchMsgs.newBuilder().addAllMsgContent(values).build()
    }

    fun buildHeartbeatMsg(): MsgSt {
        // A heartbeat carries only its message type: no sender, client id or content.
        val baseBuilder = initBaseMsgBuilder(MsgTypeEnum.HEARTBEAT!!)
        return baseBuilder.build()
    }


    fun buildLoginMsg(fromId: String, psw: String, recentMsgAutoGet: Boolean): MsgSt {
        // Passing fromId as the loginKey makes initBaseMsgBuilder set both the header sender and
        // the ANDROID device.
        val baseBuilder = initBaseMsgBuilder(MsgTypeEnum.LOGIN, fromId)
        val loginMsgStBuilder = LoginMsgSt.newBuilder()

        loginMsgStBuilder.pwd = psw
        loginMsgStBuilder.ver = "1.2.11r6"
        // Build.DEVICE is the Android device name; deviceId comes from EMClient.
        loginMsgStBuilder.deviceModel = Build.DEVICE
        loginMsgStBuilder.device = DeviceTypeEnum.ANDROID
        loginMsgStBuilder.deviceId = EMClient.deviceId

        // The auto flag is copied from recentMsgAutoGet.
        loginMsgStBuilder.auto = recentMsgAutoGet

        baseBuilder.setLoginMsg(loginMsgStBuilder)
        return baseBuilder.build()
    }

    fun buildLogoutMsg(): MsgSt {
        // A logout carries only its message type, like the heartbeat.
        val baseBuilder = initBaseMsgBuilder(MsgTypeEnum.LOGOUT!!)
        return baseBuilder.build()
    }

    /**
     * 构建已读 消息
     *
     * @param isGroupChat 是否群聊
     * @param fromId      发送方id
     * @param toId        接收方id
     * @param msgId       消息id
     * @param serMsgIds   需读回执ack的消息list
     * @param prefix      接收方id的前缀
     */
    fun buildReadAckMsg(isGroupChat: Boolean, fromId: CharSequence, toId: CharSequence,
                        msgId: Long, serMsgIds: List<Long>, prefix: String): MsgSt {

        val readedAckBuilder = ReadedContentSt.newBuilder()
        // Server ids are added in list order; an empty list produces a read receipt with no ids.
        for (serMsgId in serMsgIds) {
            readedAckBuilder.addServerMsgId(serMsgId)
        }

        // A temporary EMMessage is filled only so that initChatMsgBuilder can build the header.
        // Its msgId goes through a string round trip and is parsed back to a Long, so a msgId of
        // zero or below is replaced by the current time.
        val dummyReadMsg = EMMessage()
        dummyReadMsg.chatType = if (isGroupChat) EMMessage.ChatType.GroupChat else EMMessage.ChatType.Chat
        dummyReadMsg.from = fromId.toString()
        dummyReadMsg.msgId = msgId.toString()
        dummyReadMsg.to = toId.toString()

        val chatContentBuilder = ChatMsgSt.newBuilder()
                .setContentType(ContentTypeEnum.READED)
                .setReadedAckMsg(readedAckBuilder)

        // No initChatExt call is made here, so read receipts never carry ext data.
        val builder = initChatMsgBuilder(dummyReadMsg, prefix)
                .setChatMsg(chatContentBuilder)

        return builder.build()
    }


    /**
     * 构建消息撤回
     *
     * @param msg 原始消息
     */
    fun buildRecallMsg(msg: EMMessage, ackMsgId: Long, prefix: String): MsgSt {

        // The header comes from the original message, so the recall uses the same chat type and
        // prefixed recipient as that message. The original msgId becomes the clientMsgId, and
        // ackMsgId names the server message to withdraw.
        val recallBuilder = RecallContentSt.newBuilder().setServerMsgId(ackMsgId)
        val chatContentBuilder = ChatMsgSt.newBuilder()
                .setContentType(ContentTypeEnum.RECALL)
                .setRecallContent(recallBuilder)

        return initChatMsgBuilder(msg, prefix).setChatMsg(chatContentBuilder).build()
    }

    /**
     * 构建ack消息
     *
     * @param msgIds ack 消息id集合
     */
    fun buildReceivedAckMsgs(msgIds: List<Long>): MsgSt {
        // A receive ack has no recipient or clientMsgId; only the server ids of the acknowledged
        // messages go in the Client2ServerAckMsgSt.
        val msgBuilder = initBaseMsgBuilder(MsgTypeEnum.ACK!!)
        val ackBuilder = ImComm.Client2ServerAckMsgSt.newBuilder()
        ackBuilder.addAllServerMsgId(msgIds)
        msgBuilder.setCli2SerAckMsg(ackBuilder)
        return msgBuilder.build()
    }



    /**
     * 将协议消息转换为im消息实体
     *
     * @param msgContent 聊天消息内容
     * @return im消息实体
     */
    fun chatMsgToJzMessage(ack: Boolean, msgContent: MsgSt, state: EMMessage.Status = EMMessage.Status.CREATE,
                           initAckFlags:Boolean = false): EMMessage {
        val chatMsg = msgContent.chatMsg

        val jzMsg = EMMessage()
        // Both GROUPCHAT and GROUPINSTANT map to GroupChat; every other message type maps to Chat.
        jzMsg.chatType = if (msgContent.msgType === MsgTypeEnum.GROUPCHAT || msgContent.msgType === MsgTypeEnum.GROUPINSTANT)
            EMMessage.ChatType.GroupChat
        else
            EMMessage.ChatType.Chat
        jzMsg.status = state
        // When initAckFlags is set, the message is marked as acked, read and listened, whatever
        // its direction.
        if(initAckFlags){
            jzMsg.isAcked = true
            jzMsg.isUnread = false
            jzMsg.isListened = true
        }
        // A true ack flag marks the message as received; false marks it as sent by this client.
        jzMsg.direction = if (ack) EMMessage.Direct.RECEIVE else EMMessage.Direct.SEND
        jzMsg.from = EMSDKUtils.getId(msgContent.fromId)
        jzMsg.to = EMSDKUtils.getId(msgContent.toId)
        // serverMsgId also feeds getMsgTime, so msgId and msgTime stay consistent with each other,
        // while localTime is the conversion time.
        jzMsg.msgId = msgContent.serverMsgId.toString()//使用serverMsgId作为msgId
        jzMsg.localTime = System.currentTimeMillis()
        jzMsg.msgTime = getMsgTime(msgContent.serverMsgId)


        //扩展数据添加
        val chatMsgSt = msgContent.chatMsg
        val ext = chatMsgSt.ext
        // protobuf-java getters return ByteString.EMPTY rather than null for an unset bytes field,
        // so a message without ext gets an empty string here.
        if (ext != null) {
            val content = ext.toStringUtf8()
            jzMsg.ext = content
        }


        val body: EMMessageBody

        // The checks run in a fixed order and the first content field present decides the type and
        // body.
        if (chatMsg.hasLocationContent()) { //位置消息
            jzMsg.type = EMMessage.Type.LOCATION
            val locationContent = chatMsg.locationContent
            val latitude = locationContent.latitude
            val longitude = locationContent.longitude
            val des = locationContent.des


            body = EMLocationMessageBody(latitude, longitude, des)

        } else if (chatMsg.hasFileContent()) { //文件消息
            jzMsg.type = EMMessage.Type.FILE

            val fileContent = chatMsg.fileContent
            val extention = EMSDKUtils.getFileExtWithDot(fileContent.fileName)
            // The local path is named from the current time plus the file's extension. Two
            // conversions within the same millisecond would get the same name.
            val localFilePath = File(PathUtil.getInstance().filePath, "file_" + System.currentTimeMillis() + extention).absolutePath
            body = EMNormalFileMessageBody("", fileContent.fileName, localFilePath, fileContent.url, fileContent.fileSize.toLong(),fileContent.hashCode)

        } else if (chatMsg.hasImgContent()) { //图片消息
            jzMsg.type = EMMessage.Type.IMAGE
            val imgContent = chatMsg.imgContent
            // The second argument to getFileExtWithDot differs by type: "jpg" for images, "mp4"
            // for video and "amr" for voice.
            val extention = EMSDKUtils.getFileExtWithDot(imgContent.fileName, "jpg")
            val filePath = File(PathUtil.getInstance().imagePath, "compress_" + System.currentTimeMillis() + extention).absolutePath
            val tmpFilePath = File(PathUtil.getInstance().imagePath, "thumb_" + System.currentTimeMillis() + extention).absolutePath

            // The image body gets the remote thumb, compress and original URLs, plus two local
            // target paths: compress_ for the image and thumb_ for its preview.
            body = EMImageMessageBody(imgContent.width, imgContent.height,
                    imgContent.thumbUrl, true, imgContent.compressUrl,
                    imgContent.fileName,
                    filePath, tmpFilePath, imgContent.url,
                    imgContent.fileSize.toLong(), 0, "", "", imgContent.hashCode)
        } else if (chatMsg.hasVideoContent()) { //视频消息
            jzMsg.type = EMMessage.Type.VIDEO
            val videoContent = chatMsg.videoContent
            val extention = EMSDKUtils.getFileExtWithDot(videoContent.fileName, "mp4")
            // The video's first-frame image is always given a .jpg path in the image directory,
            // separate from the video file path below.
            val firstImgFilePath = File(PathUtil.getInstance().imagePath, "thumb_" + System.currentTimeMillis() + ".jpg").absolutePath

            body = EMVideoMessageBody(videoContent.width, videoContent.height,
                    videoContent.length, firstImgFilePath, videoContent.imgThumbUrl,
                    videoContent.imgCompressUrl, videoContent.fileName,
                    File(PathUtil.getInstance().videoPath, "video_" + System.currentTimeMillis() + extention).absolutePath,
                    videoContent.videoUrl,
                    videoContent.fileSize.toLong(), 0, "", "", videoContent.hashCode)
        } else if (chatMsg.hasVoiceContent()) { //语音消息
                jzMsg.type = EMMessage.Type.VOICE
            val voiceContent = chatMsg.voiceContent
            // As for images and video, the default extension passed for voice files is "amr".
            val extention = EMSDKUtils.getFileExtWithDot(voiceContent.fileName, "amr")

                // The voice length is narrowed with toInt(), and the file is named voice_ plus the
                // current time in the voice directory.
                body = EMVoiceMessageBody(voiceContent.length.toInt(),
                        voiceContent.fileName,
                            File(PathUtil.getInstance().voicePath, "voice_" + System.currentTimeMillis() + extention).absolutePath,
                    voiceContent.url, voiceContent.fileSize.toLong(), "", voiceContent.hashCode)

        }else if(chatMsg.hasCmdContent()){ //命令消息
                jzMsg.type = EMMessage.Type.CMD
                body = EMCmdMessageBody(chatMsg.cmdContent.action)
        }else if(chatMsg.hasAtContent()){
                jzMsg.type = EMMessage.Type.AT
            val at = chatMsg.atContent
            // The AT flag is decoded as isAll == 1, matching the 1/0 encoding used in buildATMsg.
            body = EMAtMessageBody(at.txtContent,at.isAll == 1,at.userIdList)
        }else
            if (chatMsg.txtContent != null) { //文本消息
                jzMsg.type = EMMessage.Type.TXT
                body = EMTextMessageBody(chatMsg.txtContent)
            } else { //其他类型消息
                jzMsg.type = EMMessage.Type.TXT
                body = EMTextMessageBody("未知消息类型，请升级最新版本")
            }

        // body is assigned in every branch above, so each returned message has a body matching its
        // type.
        jzMsg.body = body
        return jzMsg
    }

    fun getMsgTime(msgId: Long): Long {
        // The id is shifted right by 13 bits, which divides it by 8192, and the base is then
        // added. For example, a serverMsgId of 8192000 gives 1000, so msgTime is TIME_OFFSET +
        // 1000.
        return TIME_OFFSET + (msgId shr 13)
    }
}
