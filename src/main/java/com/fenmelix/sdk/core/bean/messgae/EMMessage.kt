/*
 * Models one chat message as a serializable data class holding addressing, type, delivery flags,
 * timestamps, a typed body and a JSON string of extra attributes. Companion factories build
 * outgoing or incoming messages, draw a fresh client id from the shared counter initMsgId, and
 * attach the body subclass that matches the Type, filling in the file name, size or dimensions
 * from the given path or arguments. Attribute getters and setAttribute parse ext into a JSONObject
 * on every call, and setAttribute stores the reserialized text back, so ext is the only copy of
 * that state. The status callback and progress are transient and do not survive serialization.
 */
package com.fenmelix.sdk.core.bean.messgae

import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.util.EMLog
import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// 本地递增的消息 id 计数器
/**
 * Seeded from the wall clock when the class loads, so client ids stay above the MsgTypeEnum
 * ordinals used as retry keys and do not repeat after a restart.
 */
val initMsgId = AtomicLong(System.currentTimeMillis())

/**
 * 消息实体类
 */

data class EMMessage(
        var from: String = EMClient.currentUser,
        var to: String = "",
        var chatType: ChatType = ChatType.Chat,
        var type: Type = Type.TXT,
        var status: Status = Status.CREATE,
        var direction: Direct = Direct.SEND,
        var localTime: Long = 0L,
        var msgTime: Long = System.currentTimeMillis(),
        var msgId: String = initMsgId.getAndIncrement().toString(),
        var body: EMMessageBody? = null,
        var isAcked: Boolean = false,
        var isDelivered: Boolean = false,
        var isListened: Boolean = false,
        var isUnread: Boolean = true,
        var ext: String = JSONObject().toString()) : Serializable {

    // The constructor default is CREATE, and no method in this class moves a message to another
    // status.
    enum class Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    enum class Direct {
        SEND, RECEIVE
    }

    enum class Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, AT
    }

    enum class ChatType {
        Chat, GroupChat, ChatRoom
    }

    // Because this property is declared in the class body, it is left out of equals, hashCode,
    // toString and copy, and @Transient also drops it from Java serialization, so a deserialized
    // message has a null callback.
    @Transient
    var messageStatusCallback: EMCallBack? = null

    // Like the callback, this is outside the data-class equality and is reset to 0 when the
    // message is deserialized.
    @Transient
    private var progress: Int = 0

    // A one-to-one chat is keyed by the peer, which is to when sending and from when receiving, so
    // a message received from Bob files under "Bob"; group and room messages are always keyed by
    // to, the group or room id.
    fun conversationId(): String = if (chatType == ChatType.Chat) {
        if (direction == Direct.SEND) to else from
    } else {
        to
    }

    fun direct(): Direct {
        return direction
    }

    // Parses ext on every call; a missing key gives defaultVal, and so does unparsable ext,
    // because the exception is caught.
    fun getIntAttribute(key: String, defaultVal: Int): Int {
        return try {
            JSONObject(ext).optInt(key, defaultVal)
        } catch (e: Exception) {
            defaultVal
        }
    }

    // Unlike the other getters, this one does not catch anything, so unparsable ext or a missing
    // or non-array value raises JSONException to the caller.
    @Throws(JSONException::class)
    fun getJSONArrayAttribute(key: String): JSONArray {
        return JSONObject(ext).getJSONArray(key)
    }

    fun getLongAttribute(key: String, defaultVal: Long): Long {
        return try {
            JSONObject(ext).optLong(key, defaultVal)
        } catch (e: Exception) {
            defaultVal
        }
    }

    fun getStringAttribute(key: String): String {
        return getStringAttribute(key, "")
    }

    // A null default is mapped to "" in both paths, so the result is never null.
    fun getStringAttribute(key: String, defaultValue: String?): String {
        return try {
            JSONObject(ext).optString(key, if (defaultValue == null) "" else defaultValue)
        } catch (e: Exception) {
            if (defaultValue == null) "" else defaultValue
        }
    }

    fun localTime(): Long {
        return localTime
    }

    fun progress(): Int {
        return progress
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    // Smart casts in each branch pick the matching JSONObject.put overload, and the else branch
    // passes the value as a plain object; if ext cannot be parsed, the constructor throws before
    // anything is written.
    fun <T> setAttribute(key: String, vaule: T) {
        val json = JSONObject(ext)
        when (vaule) {
            is String -> json.put(key, vaule)
            is Int -> json.put(key, vaule)
            is Long -> json.put(key, vaule)
            is JSONObject -> json.put(key, vaule)
            is JSONArray -> json.put(key, vaule)
            else -> json.put(key, vaule)
        }
        // ext is reassigned only after put has succeeded, so a put that throws leaves the stored
        // attributes unchanged.
        ext = json.toString()
    }

    fun status(): Status {
        return status
    }

    companion object {
        @JvmStatic
        fun createSendMessage(chatType: ChatType): EMMessage {
            // An explicit msgId argument suppresses the default, so the counter advances once per
            // created message; getAndIncrement yields the old value, so this message gets the
            // counter's value and the counter moves on by one, also when two threads create one.
            return EMMessage(chatType = chatType, msgId = initMsgId.getAndIncrement().toString())
        }

        /**
         * from keeps its default of EMClient.currentUser and to stays empty, so conversationId for
         * a received one-to-one message returns the current user until from is set.
         */
        @JvmStatic
        fun createReceiveMessage(chatType: ChatType): EMMessage {
            return EMMessage(chatType = chatType,
                    direction = Direct.RECEIVE,
                    msgId = initMsgId.getAndIncrement().toString())
        }

        @JvmStatic
        fun createCmdSendMessage(action: String, to: String): EMMessage {
            return EMMessage(to = to,
                    type = Type.CMD,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMCmdMessageBody(action))
        }

        @JvmStatic
        fun createTxtSendMessage(content: String, to: String): EMMessage {
            return EMMessage(to = to,
                    type = Type.TXT,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMTextMessageBody(content))
        }

        /**
         * chatType is forced to GroupChat, since an AT message targets group members listed in
         * userIds or all members.
         */
        @JvmStatic
        fun createAtSendMessage(content: String, isAtAll: Boolean, userIds: List<String>, to: String): EMMessage {
            return EMMessage(to = to,
                    chatType = ChatType.GroupChat,
                    type = Type.AT,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMAtMessageBody(content, isAtAll, userIds))
        }

        @JvmStatic
        fun createVoiceSendMessage(filePath: String, length: Int, to: String): EMMessage {
            return EMMessage(to = to,
                    type = Type.VOICE,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMVoiceMessageBody().apply { localUrl = filePath }).apply {
                (this.body as EMVoiceMessageBody).also {
                    it.fileName = File(filePath).name
                    it.localUrl = filePath
                    // duration takes length exactly as passed, without checking it against the
                    // file.
                    it.duration = length
                }
            }
        }

        @JvmStatic
        fun createFileSendMessage(filePath: String, to: String): EMMessage {
            return EMMessage(to = to,
                    type = Type.FILE,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMNormalFileMessageBody().apply { secret = "?"; localUrl = filePath }).apply {
                (this.body as EMNormalFileMessageBody).also {
                    it.fileName = File(filePath).name
                    it.fileName = it.fileName
                    // The size is read from disk when the message is created, and File.length()
                    // returns 0 for a missing or unreadable path.
                    it.fileLength = File(filePath).length()
                }
            }
        }

        fun createImageSendMessage(filePath: String, isSendOrigin: Boolean, to: String): EMMessage {
            return createImageSendMessage(filePath, isSendOrigin, to, 0, 0)
        }

        @JvmStatic
        fun createImageSendMessage(filePath: String, isSendOrigin: Boolean, to: String, width: Int = 0, height: Int = 0): EMMessage {
            return EMMessage(to = to,
                    type = Type.IMAGE,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMImageMessageBody().apply { localUrl = filePath }).apply {
                (this.body as EMImageMessageBody).also {
                    it.width = width
                    it.height = height
                    EMLog.i("EMMessage", "Core createImageSendMessage width:${it.width} ")
                    it.fileName = File(filePath).name
                    // The thumbnail path is set to the image file itself, so both refer to one
                    // file until a caller replaces it.
                    it.thumbnailLocalPath = filePath
                    it.sendOrigin = isSendOrigin
                }
            }
        }

        @JvmStatic
        fun createLocationSendMessage(latitude: Double, longitude: Double, addressInfo: String, to: String): EMMessage {
            return EMMessage(to = to,
                    type = Type.LOCATION,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMLocationMessageBody(latitude, longitude, addressInfo))
        }

        /**
         * The id argument becomes msgId unchanged, so no counter value is used; type stays TXT and
         * body stays null.
         */
        @JvmStatic
        fun createRecallSendMessage(from:String, to: String, id: String, chatType : ChatType = ChatType.Chat): EMMessage {
            return EMMessage(from = from, to = to, chatType = chatType, msgId = id)
        }

        @JvmStatic
        fun createVideoSendMessage(videoPath: String, thumbPath: String, length: Long, to: String): EMMessage {
            return EMMessage(to = to,
                    type = Type.VIDEO,
                    msgId = initMsgId.getAndIncrement().toString(),
                    body = EMVideoMessageBody().apply { thumbnailLocalPath = thumbPath; localUrl = videoPath }).apply {
                (this.body as EMVideoMessageBody).also {
                    it.fileName = File(videoPath).name
                    // Unlike the file factory, the length comes from the caller rather than from
                    // File.length().
                    it.fileLength = length
                    it.thumbnailLocalPath = thumbPath
                }
            }
        }
    }
}
