/*
 * Realm entity for a conversation keyed by cid. It holds a type, an unread count, topTime and
 * latestTime stamps, a soft-delete flag, an optional name and content, and a link to one
 * RLMMessage.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class RLMConversation(

    @PrimaryKey
    @Required
    var cid: String = "",

    var type: Int = 0,

    var unReadCount: Int = 0,

    var topTime: Long = 0,

    var isDeleted: Boolean = false,

    var latestTime: Long = 0,

    var name: String? = null,

    var content: String? = null,

    var message: RLMMessage? = null
) : RealmObject() {

    /**
     * Each constant equals its property's name, so renaming a property means updating its
     * constant.
     */
    companion object {
        const val CONVERSATION_ID = "cid"

        const val TYPE = "type"

        const val UN_READ_COUNT = "unReadCount"
        const val TOP_TIME = "topTime"
        const val IS_DELETED = "isDeleted"
        const val LATEST_TIME = "latestTime"

        const val NAME = "name"
        const val CONTENT = "content"
    }

}
