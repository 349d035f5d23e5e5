/*
 * Stores incoming command messages in Realm and keeps the new-friend invitation records built from
 * them up to date. insertMessage writes each message in one transaction. Before that, for action
 * "10009" it deletes older records from the same sendId, and for "10021" it upserts the sender
 * into the friend table through insetFriendInfo. The lookup and update methods find invitation
 * records by the literal `"sendId":"<id>"` fragment inside the stored JSON extension, so they
 * depend on that exact serialized form. Each public method opens its own Realm and closes it with
 * use.
 */
package com.calnovan.hio.data.local

import android.text.TextUtils
import com.google.gson.Gson
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.entity.NewFriendsBean
import com.calnovan.hio.data.local.db.RLMCmdMessage
import com.calnovan.hio.data.local.db.RLMFriend
import io.realm.Realm
import java.util.Date

/**
 * 消息Helper
 */
class RLMCmdMessageHelper private constructor() {

    /**
     * The nested holder object creates the single helper lazily on first access to instance.
     */
    private object Holder {
        val INSTANCE = RLMCmdMessageHelper()
    }

    /**
     * Every read opens a new default Realm that must be closed, which is why each caller wraps it
     * in use.
     */
    private val realm get() = Realm.getDefaultInstance()

    companion object {
        // Renaming the JVM getter keeps it from clashing with the explicit getInstance() function.
        @get:JvmName("instanceValue")
        val instance get() = Holder.INSTANCE

        fun getInstance(): RLMCmdMessageHelper = instance
    }

    /**
     * 把新好友信息添加到好友表
     */
    internal fun insetFriendInfo(message: EMMessage, realm: Realm) {
        // Callers must run this inside a write transaction on the passed realm, because it calls
        // copyToRealm and changes managed objects.
        val name = message.getStringAttribute("name", "")
        val sharePhone = message.getStringAttribute("sharePhone", "")
        val nameSimple = message.getStringAttribute("nameSimple", "")
        val nameFull = message.getStringAttribute("nameFull", "")
        val sendId = message.getStringAttribute("sendId", "")
        val sex = message.getStringAttribute("sex", "")
        // Without a sendId there is no key for the user or friend row, so nothing is written.
        if (TextUtils.isEmpty(sendId)) {
            return
        }
        // Gender defaults to 1 when the attribute is empty or not an integer; for example "" fails
        // parseInt and keeps 1.
        var sexInt = 1
        try {
            sexInt = Integer.parseInt(sex)
        } catch (e: Exception) {
        }
        // The user row is written first so that a newly created friend can reference it.
        val rlmUser = RLMUserHelper.instance.insertUser(realm, sendId, name, nameFull, nameSimple,
                gender = sexInt)
        val query = realm.where(RLMFriend::class.java)
        query.equalTo("mId", sendId)
        var rlmFriend = query.findFirst()
        if (rlmFriend == null) {
            var phoneShare = false
            // Sharing is true only when the attribute parses to 1; an empty attribute leaves it
            // false.
            if (!TextUtils.isEmpty(sharePhone)) {
                if (Integer.parseInt(sharePhone) == 1) {
                    phoneShare = true
                }
            }
            rlmFriend = RLMFriend(sendId, sendId,
                    sharePhone = phoneShare, user = rlmUser)
            realm.copyToRealm(rlmFriend)
        } else {
            // For an existing friend only the sharing flag is updated here.
            rlmFriend.sharePhone = !TextUtils.isEmpty(sharePhone) && Integer.parseInt(sharePhone) == 1
        }
    }

    /**
     * 新朋友通知未读数
     */
    fun getFriendNoReadInviteCount(): Int {
        // Unread records are filtered in memory after findAll; for example, three "10009" records
        // with one marked "messages_as_read" give 2.
        return realm.use { realm ->
            val query = realm.where(RLMCmdMessage::class.java)
            query.equalTo("action", "10009")
            query.findAll().filter { it.readState != "messages_as_read" }.size
        }
    }


    /**
     * 插入一条message,发送人是新朋友并且action一样就删除之前的message
     */
    fun insertMessage(emMessage: EMMessage, action: String) {
        realm.use { realm ->
            val extension = emMessage.ext
            // The delete and the insert commit together, so each sender keeps exactly one "10009"
            // record.
            realm.executeTransaction {
                if (action == "10009") {
                    //先删除已经存在下来的消息
                    val fromId = "\"sendId\":\"" + Gson().fromJson(extension, NewFriendsBean::class.java).sendId + "\""
                    val query = realm.where(RLMCmdMessage::class.java)
                    query.equalTo("action", action)
                    query.contains("extension", fromId)
                    query.findAll().deleteAllFromRealm()
                }
                if (action == "10021") {
                    insetFriendInfo(emMessage, realm)
                }
                val rlmCmdMessage = RLMCmdMessage(emMessage.msgId, action, emMessage.localTime(),
                        emMessage.msgTime, emMessage.from, emMessage.to, extension)
                // Upserting replaces a row with the same primary key instead of failing on a
                // repeated message.
                realm.copyToRealmOrUpdate(rlmCmdMessage)
            }
        }
    }

    /**
     * 获取新朋友邀请列表
     */
    fun queryMessageToNewFriendList(): List<NewFriendsBean> {
        val list: MutableList<NewFriendsBean> = mutableListOf()
        realm.use {
            val query = it.where(RLMCmdMessage::class.java)
            query.equalTo("action", "10009")
            for (rlmCmdMessage in query.findAll()) {
                val contacts = Gson().fromJson(rlmCmdMessage.extension, NewFriendsBean::class.java)
                // The age is computed in seconds against 604800 (seven days); a record from eight
                // days ago gives 691200, so it is labelled expired in the returned list only and
                // nothing is written.
                contacts.inviteFriendState = if ((Date().time - rlmCmdMessage.serverTime) / 1000 <= 60 * 60 * 24 * 7) {
                    rlmCmdMessage.inviteFriendState
                } else {
                    "CONTACTS_INVITE_FRIEND_EXPIRED"
                }
                contacts.action = rlmCmdMessage.action
                contacts.time = rlmCmdMessage.serverTime
                contacts.mid = rlmCmdMessage.mid
                list.add(contacts)
            }
        }
        return list
    }

    /**
     * 从消息表中删除一条新朋友邀请通知
     */
    fun removeNewFriendInvite(contacts: NewFriendsBean) {
        // A null mid becomes "", which matches only records whose mid is empty.
        removeNewFriendInvite(contacts.mid?:"")
    }

    private fun removeNewFriendInvite(mId: String) {
        realm.use { realm ->
            realm.executeTransaction {
                val query = realm.where(RLMCmdMessage::class.java)
                query.equalTo("mid", mId)
                query.findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * 从消息表中删除一条新朋友邀请通知
     */
    fun removeNewFriendInviteFromId(fromId: String) {
        realm.use { realm ->
            realm.executeTransaction {
                //先删除已经存在下来的消息
                val fromIdStr = "\"sendId\":\"" + fromId + "\""
                val query = realm.where(RLMCmdMessage::class.java)
                query.equalTo("action", "10009")
                query.contains("extension", fromIdStr)
                query.findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * 把新朋友信息设置为已添加
     */
    fun setFriendInviteAdded(contacts: NewFriendsBean) {
        realm.use { realm ->
            realm.executeTransaction {
                val fromId = "\"sendId\":\"" + contacts.sendId + "\""
                val query = realm.where(RLMCmdMessage::class.java)
                // The action comes from the bean, so the bean must carry the action set by
                // queryMessageToNewFriendList.
                query.equalTo("action", contacts.action)
                query.contains("extension", fromId)
                for (message in query.findAll()) {
                    message.inviteFriendState = "CONTACTS_INVITE_FRIEND_ADDED"
                }
            }
        }
    }

    /**
     * 把新朋友信息设置为已过期
     */
    fun setFriendInviteExpired(contacts: NewFriendsBean) {
        realm.use { realm ->
            realm.executeTransaction {
                // This changes the stored state, unlike the read-time expiry label in
                // queryMessageToNewFriendList.
                val fromId = "\"sendId\":\"" + contacts.sendId + "\""
                val query = realm.where(RLMCmdMessage::class.java)
                query.equalTo("action", contacts.action)
                query.contains("extension", fromId)
                for (message in query.findAll()) {
                    message.inviteFriendState = "CONTACTS_INVITE_FRIEND_EXPIRED"
                }
            }
        }
    }

    /**
     * 新朋友通知全部标记为已读
     */
    fun setFriendInviteReaded() {
        realm.use { realm ->
            realm.executeTransaction {
                val query = realm.where(RLMCmdMessage::class.java)
                query.equalTo("action", "10009")
                // Marking every record read brings getFriendNoReadInviteCount down to 0.
                for (message in query.findAll()) {
                    message.readState = "messages_as_read"
                }
            }
        }
    }
}
