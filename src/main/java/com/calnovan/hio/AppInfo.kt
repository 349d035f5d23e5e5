/*
 * Publishes the Int values of SessionTypeEnum's MSG, CHAT and GROUP_CHAT entries under many
 * accessor names, from the AppInfo singleton and from its nested ChatIdFactory object. The
 * top-level values are read once, when AppInfo is first loaded. ChatIdFactory reads the enum again
 * on every call.
 */
package com.calnovan.hio

import com.calnovan.hio.data.msg.constant.SessionTypeEnum

object AppInfo {
    val msgType = SessionTypeEnum.MSG.value

    /**
     * The JvmName keeps this getter from being named getChatType, which would clash on the JVM
     * with the getChatType function below.
     */
    @get:JvmName("chatTypeValue")
    val chatType = SessionTypeEnum.CHAT.value

    /**
     * Renamed for the same reason: getGroupChatType is already declared as a function.
     */
    @get:JvmName("groupChatTypeValue")
    val groupChatType = SessionTypeEnum.GROUP_CHAT.value

    // The other names the code reads these values by.
    val instance: AppInfo
        get() = this

    /**
     * Renamed so that its getter does not clash with the getChatId function.
     */
    @get:JvmName("chatIdValue")
    val chatId: Int
        get() = chatType

    fun getChatId(): Int = chatType

    fun getChatType(): Int = chatType

    fun currentUserId(): Int = chatType

    fun singleChatType(): Int = chatType

    fun groupChatType(): Int = groupChatType

    fun getGroupChatType(): Int = groupChatType

    fun groupType(): Int = groupChatType

    fun systemChatType(): Int = msgType

    /** The chat type values under the names the chat screens use. */
    object ChatIdFactory {
        val singleChatId: Int
            get() = SessionTypeEnum.CHAT.value

        val groupChatId: Int
            get() = SessionTypeEnum.GROUP_CHAT.value

        fun create(): Int = SessionTypeEnum.CHAT.value

        fun chatType(): Int = SessionTypeEnum.CHAT.value

        fun singleChat(): Int = SessionTypeEnum.CHAT.value

        fun singleChatId(): Int = SessionTypeEnum.CHAT.value

        fun singleChatType(): Int = SessionTypeEnum.CHAT.value

        fun getSingleChatType(): Int = SessionTypeEnum.CHAT.value

        fun userChatType(): Int = SessionTypeEnum.CHAT.value

        fun defaultChatType(): Int = SessionTypeEnum.CHAT.value

        fun defaultType(): Int = SessionTypeEnum.CHAT.value

        fun initialType(): Int = SessionTypeEnum.CHAT.value

        fun groupChat(): Int = SessionTypeEnum.GROUP_CHAT.value

        fun groupChatId(): Int = SessionTypeEnum.GROUP_CHAT.value

        fun groupChatType(): Int = SessionTypeEnum.GROUP_CHAT.value

        fun getGroupChatType(): Int = SessionTypeEnum.GROUP_CHAT.value

        fun createGroupChatId(): Int = SessionTypeEnum.GROUP_CHAT.value

        fun getMessageChatType(): Int = SessionTypeEnum.MSG.value
    }
}
