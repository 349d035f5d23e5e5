package com.calnovan.hio.data.local

import android.text.SpannableString
import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.data.local.db.RLMConversation
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import io.realm.Realm
import io.realm.Sort

/**
 * The conversation list kept in Realm: one row per chat with its unread count, top time and the
 * summary of its latest message.
 */
class RLMConversationHelper private constructor() {

    companion object {
        @get:JvmName("instanceValue")
        val instance: RLMConversationHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMConversationHelper = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = RLMConversationHelper()
    }

    private val realm: Realm
        get() = Realm.getDefaultInstance()

    /**
     * Conversations not marked deleted; those set on top first (latest top first), then the
     * newest message first.
     */
    fun getConversationList(): MutableList<Conversation> {
        realm.use { realm ->
            val results = realm.where(RLMConversation::class.java)
                    .equalTo(RLMConversation.IS_DELETED, false)
                    .sort(arrayOf(RLMConversation.TOP_TIME, RLMConversation.LATEST_TIME),
                            arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                    .findAll()
            return results.mapTo(mutableListOf()) {
                Conversation(
                        itemType = it.type,
                        cId = it.cid,
                        name = it.name,
                        content = SpannableString(it.content ?: ""),
                        unReadCount = it.unReadCount,
                        topTime = it.topTime,
                        latestTime = it.latestTime.toString(),
                        msgId = it.message?.mid ?: "").apply { fillFromContact(realm, this) }
            }
        }
    }

    /**
     * A chat's row shows the other user (name as the contacts show it, avatar, gender), a group's its
     * group; a message carries no name of its own (cName) unless its sender set one.
     */
    private fun fillFromContact(realm: Realm, conversation: Conversation) {
        val cid = conversation.cId ?: return
        when (conversation.itemType) {
            SessionTypeEnum.CHAT.value -> RLMUserHelper.getInstance().getUserByIM(realm, cid).let {
                if (conversation.name.isNullOrEmpty()) conversation.name = it.name
                conversation.avatarUrl = it.avatarUrl
                conversation.gender = it.gender
            }
            SessionTypeEnum.GROUP_CHAT.value -> RLMGroupHelper.getInstance().getGroup(realm, cid).let {
                if (conversation.name.isNullOrEmpty()) conversation.name = it.groupName
                conversation.avatarUrl = it.avatarUrl
            }
        }
    }

    /** Sum of the unread counts of all conversations not marked deleted. */
    fun getConversationCountAll(realm: Realm): Int {
        return realm.where(RLMConversation::class.java)
                .equalTo(RLMConversation.IS_DELETED, false)
                .findAll()
                .sumBy { it.unReadCount }
    }

    fun getConversationCountByCid(realm: Realm, cid: String): Int {
        return realm.where(RLMConversation::class.java)
                .equalTo(RLMConversation.CONVERSATION_ID, cid)
                .findFirst()?.unReadCount ?: 0
    }

    /** Whether the conversation is set on top; false when it is not stored. */
    fun getTop(realm: Realm, cid: String): Boolean {
        val conversation = realm.where(RLMConversation::class.java)
                .equalTo(RLMConversation.CONVERSATION_ID, cid)
                .findFirst()
        return conversation != null && conversation.topTime > 0
    }

    /**
     * Toggles the top flag: a conversation on top goes back to 0, any other gets the current
     * time. A conversation not yet stored is created with the given chat type. Returns whether it
     * is now on top.
     */
    fun changeTop(cid: String, chatType: Int): Boolean {
        realm.use { realm ->
            var top = false
            realm.executeTransaction {
                val conversation = it.where(RLMConversation::class.java)
                        .equalTo(RLMConversation.CONVERSATION_ID, cid)
                        .findFirst() ?: it.createObject(RLMConversation::class.java, cid).apply {
                    type = chatType
                }
                top = conversation.topTime <= 0
                conversation.topTime = if (top) System.currentTimeMillis() else 0
            }
            return top
        }
    }

    /** Removes the conversation row only; its messages stay. Runs inside the caller's transaction. */
    fun deleteConversation(realm: Realm, cid: String) {
        realm.where(RLMConversation::class.java)
                .equalTo(RLMConversation.CONVERSATION_ID, cid)
                .findAll()
                .deleteAllFromRealm()
    }

    /** Removes the conversation and all its messages. */
    fun deleteConversationAndMessage(cid: String) {
        realm.use { realm ->
            realm.executeTransaction {
                deleteConversation(it, cid)
                it.where(RLMMessage::class.java)
                        .equalTo(RLMMessage.C_ID, cid)
                        .findAll()
                        .deleteAllFromRealm()
            }
        }
    }

    fun deleteConversationAndMessageById(cid: String) = deleteConversationAndMessage(cid)

    /**
     * Shows (value true) or hides the conversations whose latest message belongs to the tenant.
     */
    fun changeTenantConversation(tenantId: String, value: Boolean) {
        realm.use { realm ->
            realm.executeTransaction {
                it.where(RLMConversation::class.java)
                        .equalTo("message." + RLMMessage.TEND_ID, tenantId)
                        .findAll()
                        .forEach { conversation -> conversation.isDeleted = !value }
            }
        }
    }
}
