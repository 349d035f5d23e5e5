/*
 * Stores and reads chat messages in a Realm database, turning RLMMessage rows into IMMessage
 * objects, search records, file lists and media lists. It also keeps the matching RLMConversation
 * row (latest time, summary, last message, unread count) in step with inserts, deletes,
 * withdrawals and read receipts. Public methods that take no Realm open the default instance
 * through the realm property, close it with use, and open their own transaction when they write.
 * Methods that take a Realm parameter work on the caller's instance. Of those, insertMessage,
 * updateMessage, resetConversation and fixDownloadData write without opening a transaction, so the
 * caller must already be inside one.
 */
package com.calnovan.hio.data.local

import com.google.gson.Gson
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.ChatIdFactory
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.FindFile
import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.chat.MediaDate
import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.hio.data.chat.MediaPicture
import com.calnovan.hio.data.chat.MediaVideo
import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.hio.data.local.db.RLMConversation
import com.calnovan.hio.data.local.db.RLMFriend
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.local.db.RLMUser
import com.calnovan.hio.data.msg.LocalMessageBuilder
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.user.User
import com.calnovan.hio.im.ConversationSummaries
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.hio.widget.pickdate.PickDateUtils
import com.calnovan.park.base.utils.AccountHelper

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

import java.util.Calendar
import java.util.Date

/**
 * Singleton. The private constructor means the only instance is the one Holder creates.
 */
class RLMMessageHelper private constructor() {

    companion object {
        /**
         * Renames the property getter for Java callers to instanceValue(). Without this, the
         * getter's JVM name getInstance() would clash with the getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: RLMMessageHelper
            get() = Holder.instance

        /**
         * Returns the same object as instance, so callers can use either form.
         */
        fun getInstance(): RLMMessageHelper = instance
    }

    /**
     * The object is initialized on first access under JVM class-initialization rules, so the
     * instance is created lazily and only once.
     */
    private object Holder {
        val instance = RLMMessageHelper()
    }

    /**
     * Each read calls Realm.getDefaultInstance(), which hands out a new reference-counted instance
     * that must be closed. Every caller here reads it once and wraps it in use, so it is closed
     * when the block ends.
     */
    private val realm: Realm
        get() = Realm.getDefaultInstance()

    /**
     * Returns converted messages of conversation cId. With conditions 0, it keeps every message
     * with serverTime at or after time and applies no cap. With conditions -1, it keeps messages
     * before time with no cap. With a positive n, it keeps messages before time, capped at n.
     * Example: conditions 20 with 35 matches gives the first 20 in sort order.
     */
    fun getMessageList(cId: String, time: Long, conditions: Int = 0, msgTypes: String? = null, asc: Boolean = true): MutableList<IMMessage> {
        var result = mutableListOf<IMMessage>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("cid", cId)
            // The asc flag sets the serverTime order used before the cap is applied, so it decides
            // which end of the range a positive conditions value keeps.
            val sort = if (asc) Sort.DESCENDING else Sort.ASCENDING
            query.sort("serverTime", sort)
            if (conditions == 0) {
                query.greaterThanOrEqualTo("serverTime", time)
            } else {
                // When time is 0 or negative, no upper bound is added, so the whole conversation
                // (subject to msgTypes) is searched.
                if (time > 0) {
                    query.lessThan("serverTime", time)
                }
            }
            // When given, msgTypes is compared with moduleType, not msgType.
            msgTypes?.let { query.equalTo("moduleType", it) }
            val results = query.findAll()
            var size = results.size
            // Only a positive conditions value limits the count. Both 0 and -1 return every match.
            if (conditions != -1 && conditions != 0) {
                if (size > conditions) {
                    size = conditions
                }
            }
            for (i in 0 until size step 1) {
                val rlmMessage = results[i]
                rlmMessage?.let {
                    // Conversion runs while the instance is still open, because managed Realm
                    // objects cannot be read after close.
                    result.add(LocalMessageBuilder.convertLocalMsgToIMMessage(realm, rlmMessage))
                }
            }
        }
        return result
    }

    /**
     * Text search within one conversation: TXT messages whose text contains keyword, newest first.
     * The search uses Realm's default case-sensitive match. Each hit is paired with a User
     * describing its sender. How that sender is resolved depends on whether the conversation is a
     * single chat.
     */
    fun getMessageRecordByCid(cid: String, keyword: String): MutableList<MsgRecord> {
        var result = mutableListOf<MsgRecord>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("cid", cid)
            query.equalTo("msgType", MsgTypeEnum.TXT.value)
            query.contains("text", keyword)
            query.sort("serverTime", Sort.DESCENDING)
            val messageList = query.findAll()
            for (localMessage in messageList) {
                // Single chat: the sender is either the logged-in account or a friend.
                if (localMessage.chatType == ChatIdFactory.singleChatType()) {
                    // For messages sent by the current account, the profile comes from
                    // getMyInfo(). If that returns null, the hit is left out of the result.
                    if (localMessage.fromID == AccountHelper.getUserId()) {
                        val myInfo = BaseDataInit.dataManager.getMyInfo()
                        if (myInfo != null) {
                            val param = User(uid = "",
                                mId = myInfo.mId,
                                gender = myInfo.gender,
                                avatarUrl = myInfo.avatarUrl,
                                name = myInfo.name)
                            val record = MsgRecord(localMessage.text ?: "", localMessage.serverTime, localMessage.mid, param)
                            result.add(record)
                        }
                    } else {
                        // Messages from the other party need an RLMFriend row with the same mId.
                        // Without one, the hit is left out.
                        val query5 = realm.where(RLMFriend::class.java)
                        query5.equalTo("mId", localMessage.fromID)
                        val cacheUserInfo = query5.findFirst()
                        if (cacheUserInfo != null) {
                            val user = cacheUserInfo.user
                            val param = User(uid = "",
                                mId = cacheUserInfo.mId,
                                gender = user?.gender,
                                avatarUrl = user?.avatarUrl,
                                name = user?.nickName)
                            val record = MsgRecord(localMessage.text ?: "", localMessage.serverTime, localMessage.mid, param)
                            result.add(record)
                        }
                    }
                } else {
                    // Any other chat type looks up RLMUser instead. Here the hit is never dropped.
                    val query5 = realm.where(RLMUser::class.java)
                    query5.equalTo("mId", localMessage.fromID)
                    val cacheUserInfo = query5.findFirst()
                    // Fallback used when no RLMUser row exists: fromID fills both mId and name, so
                    // the record still shows something for the sender.
                    var param = User(mId = localMessage.fromID, name = localMessage.fromID)
                    cacheUserInfo?.run {
                        param = User(uid = "",
                            mId = this.mId,
                            gender = this.gender,
                            avatarUrl = this.avatarUrl,
                            name = this.nickName
                        )
                    }
                    val record = MsgRecord(localMessage.text ?: "", localMessage.serverTime, localMessage.mid, param)
                    result.add(record)
                }
            }
        }
        return result
    }

    /**
     * Lists the messages one member sent in a conversation, leaving out six listed moduleType
     * values. Each message becomes a GroupRecord that holds its summary text, with an empty string
     * when getSummary returns null. No sort is applied.
     */
    fun getMessageRecordByGroupMemberId(cid: String, mId: String): MutableList<GroupRecord> {
        var result = mutableListOf<GroupRecord>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("cid", cid)
            query.equalTo("fromID", mId)
            query.notEqualTo("moduleType", "3001")
            query.notEqualTo("moduleType", "3002")
            query.notEqualTo("moduleType", "3003")
            query.notEqualTo("moduleType", "3004")
            query.notEqualTo("moduleType", "3005")
            query.notEqualTo("moduleType", "3007")
            val messageList = query.findAll()
            // Every message here has the same sender, so the member is looked up once, outside the
            // loop.
            val cacheUserInfo = RLMUserHelper.instance.getUserByIM(realm, mId)
            val groupUser = GroupUser(cacheUserInfo, false)
            for (localMessage in messageList) {
                val record = GroupRecord(ConversationSummaries.getSummary(localMessage) ?: "", localMessage.serverTime, localMessage.mid, groupUser)
                result.add(record)
            }
        }
        return result
    }

    /**
     * Lists FILE messages of a conversation, with no sort applied. The sender is looked up through
     * RLMGroupHelper for each message, and null file names or paths become empty strings.
     */
    fun getFileByCid(conversationId: String): MutableList<FindFile> {
        val result = mutableListOf<FindFile>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("msgType", MsgTypeEnum.FILE.value)
            query.equalTo("cid", conversationId)
            val messageList = query.findAll()
            for (itt in messageList) {
                val groupUser = RLMGroupHelper.instance.getGroupUser(realm, itt.fromID)
                val findFile = FindFile(itt.fileName ?: "", itt.mid, itt.localURL ?: "", groupUser)
                result.add(findFile)
            }
        }
        return result
    }

    /**
     * Builds a gallery list of image and video messages, newest first, with MediaDate header items
     * inserted before each time group. Because the rows are sorted descending, each group is
     * contiguous. As a result, a header is needed only when the group changes from the previous
     * item.
     */
    fun getMediaList(conversationId: String): MutableList<MediaItem> {
        val result = mutableListOf<MediaItem>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("cid", conversationId)
            query.beginGroup()
            query.equalTo("msgType", MsgTypeEnum.VIDEO.value)
            query.or()
            query.equalTo("msgType", MsgTypeEnum.IMAGE.value)
            query.endGroup()
            query.sort("serverTime", Sort.DESCENDING)
            val messageList = query.findAll()
            // These flags make sure the "this week" and "this month" headers are each added at
            // most once.
            var curWeek = false
            var curMonth = false
            // curYear starts at 0 and never matches a real year, so the first older message always
            // gets a year/month header.
            var curYear = 0
            var curMonthInt = 0
            for (localMessage in messageList) {
                val time = localMessage.serverTime
                when {
                    // The week check comes first, so a message from this week never falls into the
                    // month branch. The month branch therefore only catches the rest of the
                    // current month.
                    PickDateUtils.isThisWeek(time) -> {
                        if (!curWeek) {
                            val title = BaseDataInit.instance.getString(R.string.chat_current_week)
                            result.add(MediaDate(title))
                            curWeek = true
                        }
                    }
                    PickDateUtils.isThisMonth(time) -> {
                        if (!curMonth) {
                            val title = BaseDataInit.instance.getString(R.string.chat_current_month)
                            result.add(MediaDate(title))
                            curMonth = true
                        }
                    }
                    else -> {
                        // Calendar.getInstance() uses the device's default time zone and locale to
                        // split the timestamp into year and month.
                        val instance = Calendar.getInstance()
                        instance.setTime(Date(time))
                        val tempYear = instance.get(Calendar.YEAR)
                        val index = instance.get(Calendar.MONTH)//Calendar的月份是从0开始的
                        // A new header is added whenever the year or month differs from the
                        // previous older message. Example: messages from month index 4 then 2 of
                        // 2023 produce two headers, with arguments (2023, 5) and (2023, 3).
                        if (tempYear != curYear || index != curMonthInt) {
                            val title = BaseDataInit.instance.getString(R.string.chat_year_and_month, tempYear, index + 1)
                            result.add(MediaDate(title))
                            curYear = tempYear
                            curMonthInt = index
                        }
                    }
                }
                // Videos keep only their thumbnail path. Images keep the full local file, the
                // thumbnail and the file name. Null paths become empty strings.
                if (localMessage.msgType == MsgTypeEnum.VIDEO.value) {
                    val mediaVideo = MediaVideo(localMessage.mid, localMessage.thumbnailLocalPath ?: "",
                        localMessage.serverTime)
                    result.add(mediaVideo)
                } else if (localMessage.msgType == MsgTypeEnum.IMAGE.value) {
                    val mediaPicture = MediaPicture(localMessage.mid, localMessage.localURL ?: "",
                        localMessage.thumbnailLocalPath
                            ?: "", localMessage.fileName ?: "", localMessage.serverTime)
                    result.add(mediaPicture)
                }
            }
        }
        return result
    }

    /**
     * Looks up msgId only to find its conversation. It then returns that conversation's messages
     * of msgType type, oldest first, capped at limit. Example: 12 images with limit 5 gives the 5
     * oldest. An unknown msgId gives an empty list, and so does a limit of 0 or less, because the
     * range 0 until size is then empty.
     */
    fun getMessageListByType(msgId: String, type: Int, limit: Int): MutableList<IMMessage> {
        val result = mutableListOf<IMMessage>()
        realm.use { realm ->
            val query1 = realm.where(RLMMessage::class.java)
            query1.equalTo("mid", msgId)
            val localMessage = query1.findFirst()
            localMessage?.let { localMessage ->
                val query2 = realm.where(RLMMessage::class.java)
                query2.equalTo("cid", localMessage.cid)
                query2.equalTo("msgType", type)
                query2.sort("serverTime", Sort.ASCENDING)
                val messageList = query2.findAll()
                var size = messageList.size
                if (size > limit) {
                    size = limit
                }
                for (i in 0 until size) {
                    val localMsg = messageList[i]
                    localMsg?.let {
                        result.add(LocalMessageBuilder.convertLocalMsgToIMMessage(realm, localMsg))
                    }
                }
            }
        }
        return result
    }

    /**
     * Collects the serverTime of every message in the conversation, with no sort applied.
     */
    fun getMessageServerTime(conversationId: String): MutableList<Long> {
        val result = mutableListOf<Long>()
        realm.use {
            val query2 = it.where(RLMMessage::class.java)
            query2.equalTo("cid", conversationId)
            val messageList = query2.findAll()
            messageList.forEach { msg ->
                result.add(msg.serverTime)
            }
        }
        return result
    }

    /**
     * Opens and closes an instance around the private overload, which takes a Realm and does the
     * query.
     */
    fun getIMMessageById(msgId: String): IMMessage? {
        return realm.use {
            getIMMessageById(it, msgId)
        }
    }

    /**
     * Replaces a message with a withdraw notice in one transaction. The notice is built before the
     * original is deleted, because a deleted Realm object can no longer be read. The conversation
     * then points to the notice, takes its serverTime, and gets an empty content. Returns the
     * converted notice, or null if msgId is not stored, in which case nothing changes.
     */
    fun withdrawMessage(msgId: String): IMMessage? {
        var result: IMMessage? = null
        realm.use {
            // The inner it is the Realm passed to the transaction, which is the same instance, and
            // it shadows the outer it.
            it.executeTransaction {
                val query1 = it.where(RLMMessage::class.java)
                query1.equalTo("mid", msgId)
                val message = query1.findFirst()
                message?.let { msg ->
                    val hxMessage = LocalMessageBuilder.createWithdrawMessage(msg)
                    msg.deleteFromRealm()
                    val localMessage = it.copyToRealmOrUpdate(hxMessage)

                    val query = it.where(RLMConversation::class.java)
                    query.equalTo("cid", localMessage.cid)
                    val cacheConversation = query.findFirst()
                    cacheConversation?.let { conversation ->
                        conversation.latestTime = localMessage.serverTime
                        conversation.content = ""
                        conversation.message = localMessage
                    }
                    result = LocalMessageBuilder.convertLocalMsgToIMMessage(it, localMessage)
                }
            }
        }
        return result
    }

    /**
     * Sets isAcked on one message inside a transaction. An unknown msgId leaves the database
     * unchanged.
     */
    fun setAck(msgId: String, isAck: Boolean) {
        realm.use {
            it.executeTransaction {
                val query = it.where(RLMMessage::class.java)
                query.equalTo("mid", msgId)
                val localMessage = query.findFirst()
                localMessage?.let {
                    localMessage.isAcked = isAck
                }
            }
        }
    }

    /**
     * Sets isListened on one message. An unknown msgId is a no-op.
     */
    fun setListened(msgId: String, isListened: Boolean) {
        realm.use {
            it.executeTransaction {
                val query = it.where(RLMMessage::class.java)
                query.equalTo("mid", msgId)
                query.findFirst()?.apply {
                    this.isListened = isListened
                }
            }
        }
    }

    /**
     * Applies read receipts on the caller's Realm inside a transaction it opens. The stored rows
     * are collected first. Ids that are not found add null and are skipped in the second loop. For
     * each acked message, it recomputes the unread count, marks earlier messages read and sets
     * isAcked. Returns the converted acked messages.
     */
    fun setChatMessageAck(realm: Realm, emMessages: List<EMMessage>): MutableList<IMMessage> {
        val result = mutableListOf<IMMessage>()
        realm.executeTransaction {
            val localMessages = mutableListOf<RLMMessage?>()
            for (emMessage in emMessages) {
                val query1 = realm.where(RLMMessage::class.java)
                query1.equalTo("mid", emMessage.msgId)
                localMessages.add(query1.findFirst())
            }

            for (message in localMessages) {
                message?.let {
                    // The unread count becomes the number of unread messages with the same cid,
                    // fromID and toID sent after the acked one. Example: acked at 100 with unread
                    // rows at 90, 100 and 120 gives a count of 1.
                    val query = realm.where(RLMConversation::class.java)
                    query.equalTo("cid", message.cid)
                    query.findFirst()?.apply {
                        val query1 = realm.where(RLMMessage::class.java)
                        query1.equalTo("cid", message.cid)
                        query1.equalTo("fromID", message.fromID)
                        query1.equalTo("toID", message.toID)
                        query1.equalTo("isRead", false)
                        query1.greaterThan("serverTime", message.serverTime)
                        val messageList = query1.findAll()
                        this.unReadCount = messageList.size
                    }

                    // Every unread message in the conversation at or before the acked time is
                    // marked read. In the example above, the rows at 90 and 100 are marked.
                    // Because this range does not overlap the counted one, running it after the
                    // count does not change the count.
                    val query1 = realm.where(RLMMessage::class.java)
                    query1.equalTo("cid", message.cid)
                    query1.equalTo("isRead", false)
                    query1.lessThanOrEqualTo("serverTime", message.serverTime)
                    val messageList = query1.findAll()
                    messageList.forEach {
                        it.isRead = true
                    }

                    if (!message.isAcked) {
                        message.isAcked = true
                    }
                    val iMMessage = LocalMessageBuilder.convertLocalMsgToIMMessage(realm, message)
                    result.add(iMMessage)
                }
            }
        }
        return result
    }

    /**
     * Runs in a transaction on the caller's Realm. When the conversation row is missing, nothing
     * changes and the messages stay unread.
     */
    fun setMessageAllRead(realm: Realm, conversationId: String) {
        realm.executeTransaction {
            val query = realm.where(RLMConversation::class.java)
            query.equalTo("cid", conversationId)
            val localConversation = query.findFirst()
            localConversation?.apply {
                val conversationUnRead = this.unReadCount
                // Messages are only scanned when the stored count is positive. The count is reset
                // to 0 either way.
                if (conversationUnRead > 0) {
                    val query1 = realm.where(RLMMessage::class.java)
                    query1.equalTo("cid", conversationId)
                    query1.equalTo("isRead", false)
                    val messageList = query1.findAll()
                    messageList.forEach {
                        it.isRead = true
                    }
                }
                this.unReadCount = 0
            }
        }
    }

    /**
     * Updates inviteState inside the message's JSON extension. Gson deserializes the string into
     * ModuleAttachment and serializes it back. Fields that ModuleAttachment does not declare are
     * therefore not carried into the rewritten string.
     */
    fun setSysMsgInviteState(msgId: String, inviteState: String) {
        realm.use {
            it.executeTransaction {
                val query = it.where(RLMMessage::class.java)
                query.equalTo("mid", msgId)
                query.findFirst()?.apply {
                    val extension = Gson().fromJson(this.extension, ModuleAttachment::class.java)
                    extension.inviteState = inviteState
                    this.extension = Gson().toJson(extension)
                }
            }
        }
    }

    /**
     * Works on the given instance. Returns null when no row has the id.
     */
    private fun getIMMessageById(realm: Realm, msgId: String): IMMessage? {
        val query = realm.where(RLMMessage::class.java)
        query.equalTo("mid", msgId)
        query.findFirst()?.apply {
            return LocalMessageBuilder.convertLocalMsgToIMMessage(realm, this)
        }
        return null
    }

    /**
     * Deletes one message and then re-points its conversation to the newest remaining message. The
     * cid is read first, because the row is invalid after deleteFromRealm.
     */
    fun deleteMessageById(msgId: String) {
        realm.use {
            it.executeTransaction {
                val query = it.where(RLMMessage::class.java)
                query.equalTo("mid", msgId)
                val message = query.findFirst()
                message?.let { msg ->
                    val cId = msg.cid
                    msg.deleteFromRealm()
                    resetConversation(it, cId)
                }
            }
        }
    }

    /**
     * Deletes the first message matching tendId, instanceId and moduleType, then resets its
     * conversation the same way deleteMessageById does. Inside the lambda, query is the
     * transaction's Realm.
     */
    fun deleteMessage(tendId: String, instanceId: String, moduleType: String): String? {
        realm.use {
            it.executeTransaction { query ->
                val q1 = it.where(RLMMessage::class.java)
                q1.equalTo("tendId", tendId)
                q1.equalTo("instanceId", instanceId)
                q1.equalTo("moduleType", moduleType)
                val message = q1.findFirst()
                message?.let { msg ->
                    val cId = msg.cid
                    msg.deleteFromRealm()
                    resetConversation(query, cId)
                }
            }
        }
        return null
    }

    /**
     * Single-message form of the list insert, with conversation updates turned on.
     */
    fun insertMessage(realm: Realm, emMessage: EMMessage): List<IMMessage> {
        return insertMessage(realm, arrayListOf(emMessage), true)
    }

    /**
     * Single-message form of the private list update.
     */
    fun updateMessage(realm: Realm, emMessage: EMMessage, oldMsgId: String? = null): MutableList<IMMessage> {
        return updateMessage(realm, arrayListOf(emMessage), oldMsgId)
    }

    /**
     * Writes on the caller's Realm without opening a transaction, so it must be called inside one.
     * The row under oldMsgId is deleted first, so it does not remain beside the stored
     * replacement. Each message is then saved with copyToRealmOrUpdate, which overwrites a row
     * with the same primary key. The conversation row is not touched.
     */
    private fun updateMessage(realm: Realm, msgList: MutableList<EMMessage>, oldMsgId: String? = null): MutableList<IMMessage> {
        val result = mutableListOf<IMMessage>()
        oldMsgId?.let {
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("mid", oldMsgId)
            query.findFirst()?.apply {
                this.deleteFromRealm()
            }
        }

        for (emMessage in msgList) {
            val rlmMessage = LocalMessageBuilder.convertHxMsgToLocalMsg(emMessage)
            val localMessage = realm.copyToRealmOrUpdate(rlmMessage)
            val message = LocalMessageBuilder.convertLocalMsgToIMMessage(realm, localMessage)
            result.add(message)
        }
        return result
    }

    /**
     * 群聊中修改一条消息为已读
     */
    fun setGroupMessageRead(realm: Realm, cId: String, msgTime: Long) {
        // Marks unread messages at or before msgTime as read. It then sets the unread count to
        // every message after msgTime whose fromID is not the current account. Example: msgTime
        // 500 with others' messages at 600 and 700 and the account's own at 650 gives an unread
        // count of 2.
        realm.executeTransaction {
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("cid", cId)
            query.lessThanOrEqualTo("serverTime", msgTime)
            val conversationMessages = query.findAll()

            // Narrows the already-fetched range to its unread rows. These are the rows changed at
            // the end.
            val selfMessage = conversationMessages.where()
            selfMessage.equalTo("isRead", false)
            val selfMessageList = selfMessage.findAll()
            // 查找他人发出的消息
            val query1 = realm.where(RLMMessage::class.java)
            query1.equalTo("cid", cId)
            query1.greaterThan("serverTime", msgTime)
            query1.notEqualTo("fromID", AccountHelper.getUserId())
            val unSelfMessageList = query1.findAll()

            val query2 = realm.where(RLMConversation::class.java)
            query2.equalTo("cid", cId)
            query2.findFirst()?.let { conversation ->
                conversation.unReadCount = unSelfMessageList.size
            }

            selfMessageList.forEach {
                it.isRead = true
            }
        }
    }

    /**
     * Must run inside the caller's transaction. Each message is converted and saved with
     * copyToRealmOrUpdate, so a message with the same id overwrites the old row. When
     * updateConversation is true, the conversation is either refreshed or created from the
     * message.
     */
    fun insertMessage(realm: Realm, emMessages: MutableList<EMMessage>, updateConversation: Boolean = true): List<IMMessage> {
        val result = mutableListOf<IMMessage>()
        for (emMessage in emMessages) {
            val rlmMessage = LocalMessageBuilder.convertHxMsgToLocalMsg(emMessage)
            val localMessage = realm.copyToRealmOrUpdate(rlmMessage)

            if (updateConversation) {
                val query1 = realm.where(RLMConversation::class.java)
                query1.equalTo("cid", localMessage.cid)
                query1.findFirst()?.apply {
                    // Only messages from someone other than the current SDK user add to the unread
                    // count.
                    if (localMessage.fromID != ImSdkManager.instance.getCurrentUserId()) {
                        this.unReadCount = this.unReadCount + 1
                    }
                    // Receiving a message brings a conversation marked deleted back, and takes its
                    // name from the message's cName.
                    this.isDeleted = false
                    this.name = localMessage.cName
                    this.latestTime = localMessage.serverTime
                    this.content = ConversationSummaries.getSummary(localMessage)
                    this.message = localMessage
                } ?: run {
                    val conversation = LocalMessageBuilder.convertMessageToConversation(localMessage)
                    realm.copyToRealmOrUpdate(conversation)
                }
            }

            val message = LocalMessageBuilder.convertLocalMsgToIMMessage(realm, localMessage)
            result.add(message)
        }
        return result
    }

    /**
     * Builds the announcement EMMessage without writing anything to Realm. The same holds for the
     * join and exit builders below.
     */
    fun getAnnouncementMessage(realm: Realm, groupId: String, announcement: String, timestamp: Long): EMMessage {
        val msg = LocalMessageBuilder.createGroupAnnouncementMessage(groupId, announcement, timestamp)
        return msg
    }

    fun getMemberJoinedMessage(realm: Realm, groupId: String, userId: String, timestamp: Long): EMMessage {
        val msg = LocalMessageBuilder.createGroupJoinMessage(groupId, userId, "", timestamp)
        return msg
    }

    fun getMemberExitedMessage(realm: Realm, groupId: String, userId: String, timestamp: Long): EMMessage {
        val msg = LocalMessageBuilder.createGroupExitMessage(groupId, userId, "", timestamp)
        return msg
    }

    /**
     * Deletes every message in the conversation and empties its content in one transaction.
     * latestTime and unReadCount are not changed here.
     */
    fun clearMessageByConversationId(cId: String) {
        realm.use {
            it.executeTransaction {
                val conversationMessages = it.where(RLMMessage::class.java)
                conversationMessages.equalTo("cid", cId)
                val localMessages = conversationMessages.findAll()
                val query = it.where(RLMConversation::class.java)
                query.equalTo("cid", cId)
                query.findFirst()?.let {
                    it.content = ""
                }

                val query1 = it.where(RLMConversation::class.java)
                query1.equalTo("cid", cId)
                localMessages.deleteAllFromRealm()
            }
        }
    }

    /**
     * Must run inside the caller's transaction. It re-points the conversation to its newest
     * remaining message by serverTime, updating the time and summary. When no messages are left,
     * content and message are cleared but latestTime is kept.
     */
    fun resetConversation(realm: Realm, cid: String) {
        val query = realm.where(RLMMessage::class.java)
        query.equalTo("cid", cid)
        query.sort("serverTime", Sort.DESCENDING)
        val localMessage = query.findFirst()
        if (localMessage == null) {
            val query1 = realm.where(RLMConversation::class.java)
            query1.equalTo("cid", cid)
            val cacheConversation = query1.findFirst()
            cacheConversation?.run {
                this.content = ""
                this.message = null
            }
        } else {
            val query1 = realm.where(RLMConversation::class.java)
            query1.equalTo("cid", cid)
            val cacheConversation = query1.findFirst()
            cacheConversation?.run {
                this.latestTime = localMessage.serverTime
                this.content = ConversationSummaries.getSummary(localMessage)
                this.message = localMessage
            }
        }
    }

    /**
     * Runs on the caller's Realm without opening a transaction. Every outgoing message whose
     * status is CREATE or IN_PROGRESS is set to FAIL, and incoming messages are left untouched.
     */
    fun fixDownloadData(realm: Realm) {
        val query = realm.where(RLMMessage::class.java)
        query.equalTo("direction", MsgDirectionEnum.SEND.value)
        query.beginGroup()
        query.equalTo("status", MsgStatusEnum.CREATE.value)
        query.or()
        query.equalTo("status", MsgStatusEnum.IN_PROGRESS.value)
        query.endGroup()
        val messageList = query.findAll()
        messageList.forEach {
            it.status = MsgStatusEnum.FAIL.value
        }
    }

    /**
     * isThumb picks which field gets the status: the thumbnail download status or the main
     * download status. An unknown msgId is a no-op.
     */
    fun updateDownloadStatus(msgId: String, status: Int, isThumb: Boolean = false) {
        realm.use {
            it.executeTransaction {
                val query = it.where(RLMMessage::class.java)
                query.equalTo("mid", msgId)
                val message = query.findFirst()
                message?.apply {
                    if (isThumb) {
                        this.thumbnailDownloadStatus = status
                    } else {
                        this.downloadStatus = status
                    }
                }
            }
        }
    }
}
