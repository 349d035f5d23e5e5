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

class RLMMessageHelper private constructor() {

    companion object {
        @get:JvmName("instanceValue")
        val instance: RLMMessageHelper
            get() = Holder.instance

        fun getInstance(): RLMMessageHelper = instance
    }

    /**
     * The instance is created when Holder is first touched, which is on the first read of
     * instance.
     */
    private object Holder {
        val instance = RLMMessageHelper()
    }

    /**
     * Each read of this property opens a new Realm instance, so every use is wrapped in use {} to
     * close it again. Methods that take a Realm parameter leave closing to the caller.
     */
    private val realm: Realm
        get() = Realm.getDefaultInstance()

    /**
     * conditions selects the mode. With 0, time is always applied to serverTime and the list is
     * not capped. With -1, time is applied only when it is above 0, and the list is not capped.
     * Any other value is applied the same way and also caps the count. For example, conditions =
     * 20 with 50 matches returns the first 20.
     */
    fun getMessageList(cId: String, time: Long, conditions: Int = 0, msgTypes: String? = null, asc: Boolean = true): MutableList<IMMessage> {
        var result = mutableListOf<IMMessage>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.c("cid", cId)
            val sort = if (asc) Sort.DESCENDING else Sort.ASCENDING
            query.a("serverTime", sort)
            if (conditions == 0) {
                query.b("serverTime", time)
            } else {
                if (time > 0) {
                    query.c("serverTime", time)
                }
            }
            msgTypes?.let { query.a("moduleType", it) }
            val results = query.f()
            // The cap is applied after the query runs, by indexing into the results. Lowering size
            // below results.size is enough to limit how many messages are converted.
            var size = results.size
            if (conditions != -1 && conditions != 0) {
                if (size > conditions) {
                    size = conditions
                }
            }
            for (i in 0 until size step 1) {
                val rlmMessage = results[i]
                rlmMessage?.let {
                    result.add(LocalMessageBuilder.convertLocalMsgToIMMessage(realm, rlmMessage))
                }
            }
        }
        return result
    }

    /**
     * This returns only text messages of the conversation. In a single chat, a message is dropped
     * when no sender profile can be found: getMyInfo() returns null for own messages, or there is
     * no RLMFriend row for the other side. In a group, a message is never dropped; without an
     * RLMUser row, the sender's fromID is used as both mId and nickName.
     */
    fun getMessageRecordByCid(cid: String, keyword: String): MutableList<MsgRecord> {
        var result = mutableListOf<MsgRecord>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.c("cid", cid)
            query.a("msgType", MsgTypeEnum.TXT.value)
            query.b("text", keyword)
            query.a("serverTime", Sort.DESCENDING)
            val messageList = query.f()
            for (localMessage in messageList) {
                if (localMessage.getChatType() == ChatIdFactory.singleChatType()) {
                    if (localMessage.getFromID() == AccountHelper.getCurrentMId()) {
                        val myInfo = BaseDataInit.dataManager.getMyInfo()
                        if (myInfo != null) {
                            val param = User(clientId = "",
                                mId = myInfo.mId,
                                gender = myInfo.gender,
                                avatarUrl = myInfo.avatarUrl,
                                nickName = myInfo.name)
                            val record = MsgRecord(localMessage.getText() ?: "", localMessage.getServerTime(), localMessage.getMid(), param)
                            result.add(record)
                        }
                    } else {
                        val query5 = realm.where(RLMFriend::class.java)
                        query5.c("mId", localMessage.getFromID())
                        val cacheUserInfo = query5.g()
                        if (cacheUserInfo != null) {
                            val user = cacheUserInfo.getUser()
                            val param = User(clientId = "",
                                mId = cacheUserInfo.getMId(),
                                gender = user?.getGender(),
                                avatarUrl = user?.getAvatarUrl(),
                                nickName = user?.getNickName())
                            val record = MsgRecord(localMessage.getText() ?: "", localMessage.getServerTime(), localMessage.getMid(), param)
                            result.add(record)
                        }
                    }
                } else {
                    val query5 = realm.where(RLMUser::class.java)
                    query5.c("mId", localMessage.getFromID())
                    val cacheUserInfo = query5.g()
                    var param = User(mId = localMessage.getFromID(), nickName = localMessage.getFromID())
                    cacheUserInfo?.run {
                        param = User(clientId = "",
                            mId = this.getMId(),
                            gender = this.getGender(),
                            avatarUrl = this.getAvatarUrl(),
                            nickName = this.getNickName()
                        )
                    }
                    val record = MsgRecord(localMessage.getText() ?: "", localMessage.getServerTime(), localMessage.getMid(), param)
                    result.add(record)
                }
            }
        }
        return result
    }

    fun getMessageRecordByGroupMemberId(cid: String, mId: String): MutableList<GroupRecord> {
        var result = mutableListOf<GroupRecord>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.c("cid", cid)
            query.c("fromID", mId)
            query.d("moduleType", "3001")
            query.d("moduleType", "3002")
            query.d("moduleType", "3003")
            query.d("moduleType", "3004")
            query.d("moduleType", "3005")
            query.d("moduleType", "3007")
            val messageList = query.f()
            // The sender is the same for every row, so the user is resolved once and shared by all
            // records.
            val cacheUserInfo = RLMUserHelper.instance.getUserByIM(realm, mId)
            val groupUser = GroupUser(cacheUserInfo, false)
            for (localMessage in messageList) {
                val record = GroupRecord(ConversationSummaries.getSummary(localMessage) ?: "", localMessage.getServerTime(), localMessage.getMid(), groupUser)
                result.add(record)
            }
        }
        return result
    }

    fun getFileByCid(conversationId: String): MutableList<FindFile> {
        val result = mutableListOf<FindFile>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.a("msgType", MsgTypeEnum.FILE.value)
            query.c("cid", conversationId)
            val messageList = query.f()
            for (itt in messageList) {
                val groupUser = RLMGroupHelper.instance.getGroupUser(realm, itt.getFromID())
                val findFile = FindFile(itt.getFileName() ?: "", itt.getMid(), itt.getLocalURL() ?: "", groupUser)
                result.add(findFile)
            }
        }
        return result
    }

    /**
     * Results are emitted as date headers, each followed by its items. The header logic depends on
     * the order the query returns rows.
     */
    fun getMediaList(conversationId: String): MutableList<MediaItem> {
        val result = mutableListOf<MediaItem>()
        realm.use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.c("cid", conversationId)
            query.c()
            query.a("msgType", MsgTypeEnum.VIDEO.value)
            query.i()
            query.a("msgType", MsgTypeEnum.IMAGE.value)
            query.e()
            val messageList = query.f()
            // The flags make sure the "this week" and "this month" headers are added at most once
            // each. Because the week check runs first, a message from the current week never
            // triggers the month header.
            var curWeek = false
            var curMonth = false
            // curYear starts at 0 and cannot match a real year, so the first older message always
            // adds a year/month header. After that, a header is added only when the year or month
            // changes between consecutive messages.
            var curYear = 0
            var curMonthInt = 0
            for (localMessage in messageList) {
                val time = localMessage.getServerTime()
                when {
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
                        val instance = Calendar.getInstance()
                        instance.setTime(Date(time))
                        val tempYear = instance.get(Calendar.YEAR)
                        val index = instance.get(Calendar.MONTH)//Calendar的月份是从0开始的
                        if (tempYear != curYear || index != curMonthInt) {
                            // Calendar months run 0..11, so 1 is added for display. For example,
                            // MONTH = 0 in 2023 gives (2023, 1).
                            val title = BaseDataInit.instance.getString(R.string.chat_year_and_month, tempYear, index + 1)
                            result.add(MediaDate(title))
                            curYear = tempYear
                            curMonthInt = index
                        }
                    }
                }
                // Rows that match neither VIDEO nor IMAGE still get header handling but add no
                // item.
                if (localMessage.getMsgType() == MsgTypeEnum.VIDEO.getValue()) {
                    val mediaVideo = MediaVideo(localMessage.getMid(), localMessage.getThumbnailLocalPath() ?: "",
                        localMessage.getServerTime())
                    result.add(mediaVideo)
                } else if (localMessage.getMsgType() == MsgTypeEnum.IMAGE.getValue()) {
                    val mediaPicture = MediaPicture(localMessage.getMid(), localMessage.getLocalURL() ?: "",
                        localMessage.getThumbnailLocalPath()
                            ?: "", localMessage.getFileName() ?: "", localMessage.getServerTime())
                    result.add(mediaPicture)
                }
            }
        }
        return result
    }

    /**
     * msgId is used only to find the conversation. If no message has that id, the result is empty.
     * At most limit messages of the given type are returned.
     */
    fun getMessageListByType(msgId: String, type: Int, limit: Int): MutableList<IMMessage> {
        val result = mutableListOf<IMMessage>()
        realm.use { realm ->
            val query1 = realm.where(RLMMessage::class.java)
            query1.c("mid", msgId)
            val localMessage = query1.g()
            localMessage?.let { localMessage ->
                val query2 = realm.where(RLMMessage::class.java)
                query2.c("cid", localMessage.getCid())
                query2.a("msgType", type)
                query2.a("serverTime", Sort.ASCENDING)
                val messageList = query2.f()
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

    fun getMessageServerTime(conversationId: String): MutableList<Long> {
        val result = mutableListOf<Long>()
        realm.use {
            val query2 = it.where(RLMMessage::class.java)
            query2.c("cid", conversationId)
            val messageList = query2.f()
            messageList.forEach { msg ->
                result.add(msg.getServerTime())
            }
        }
        return result
    }

    /**
     * This opens and closes its own Realm. The private overload below is for callers that already
     * hold one.
     */
    fun getIMMessageById(msgId: String): IMMessage? {
        return realm.use {
            getIMMessageById(it, msgId)
        }
    }

    /**
     * This replaces the stored message with a withdraw notice and makes the notice the
     * conversation's latest message. It returns null when msgId is unknown.
     */
    fun withdrawMessage(msgId: String): IMMessage? {
        var result: IMMessage? = null
        realm.use {
            it.a {
                val query1 = it.where(RLMMessage::class.java)
                query1.c("mid", msgId)
                val message = query1.g()
                message?.let { msg ->
                    val hxMessage = LocalMessageBuilder.createWithdrawMessage(msg)
                    msg.deleteFromRealm()
                    val localMessage = it.b(hxMessage)

                    val query = it.where(RLMConversation::class.java)
                    query.c("cid", localMessage.getCid())
                    val cacheConversation = query.g()
                    cacheConversation?.let { conversation ->
                        conversation.setLatestTime(localMessage.getServerTime())
                        // The summary is cleared, not recomputed, for the withdraw notice.
                        conversation.setContent("")
                        conversation.setMessage(localMessage)
                    }
                    result = LocalMessageBuilder.convertLocalMsgToIMMessage(it, localMessage)
                }
            }
        }
        return result
    }

    fun setAck(msgId: String, isAck: Boolean) {
        realm.use {
            it.a {
                val query = it.where(RLMMessage::class.java)
                query.c("mid", msgId)
                val localMessage = query.g()
                localMessage?.let {
                    localMessage.setAcked(isAck)
                }
            }
        }
    }

    fun setListened(msgId: String, isListened: Boolean) {
        realm.use {
            it.a {
                val query = it.where(RLMMessage::class.java)
                query.c("mid", msgId)
                query.g()?.apply {
                    this.setListened(isListened)
                }
            }
        }
    }

    /**
     * All ids are looked up before anything is changed. Ids not found locally give null, and those
     * entries are skipped.
     */
    fun setChatMessageAck(realm: Realm, emMessages: List<EMMessage>): MutableList<IMMessage> {
        val result = mutableListOf<IMMessage>()
        realm.a {
            val localMessages = mutableListOf<RLMMessage?>()
            for (emMessage in emMessages) {
                val query1 = realm.where(RLMMessage::class.java)
                query1.c("mid", emMessage.getMsgId())
                localMessages.add(query1.g())
            }

            for (message in localMessages) {
                message?.let {
                    val query = realm.where(RLMConversation::class.java)
                    query.c("cid", message.getCid())
                    query.g()?.apply {
                        val query1 = realm.where(RLMMessage::class.java)
                        query1.c("cid", message.getCid())
                        query1.c("fromID", message.getFromID())
                        query1.c("toID", message.getToID())
                        query1.a("isRead", false)
                        query1.a("serverTime", message.getServerTime())
                        val messageList = query1.f()
                        // The unread count is overwritten, not decremented. It is set from the
                        // number of unread messages that share this message's sender and receiver
                        // and match its serverTime condition.
                        this.setUnReadCount(messageList.size)
                    }

                    val query1 = realm.where(RLMMessage::class.java)
                    query1.c("cid", message.getCid())
                    query1.a("isRead", false)
                    query1.d("serverTime", message.getServerTime())
                    val messageList = query1.f()
                    messageList.forEach {
                        it.setRead(true)
                    }

                    // IMMessages are returned only for messages found locally. Messages already
                    // acked are still included.
                    if (!message.isAcked()) {
                        message.setAcked(true)
                    }
                    val iMMessage = LocalMessageBuilder.convertLocalMsgToIMMessage(realm, message)
                    result.add(iMMessage)
                }
            }
        }
        return result
    }

    /**
     * The unread count is reset to 0 even when the per-message flags did not need updating.
     * Messages are touched only when the stored count was above 0.
     */
    fun setMessageAllRead(realm: Realm, conversationId: String) {
        realm.a {
            val query = realm.where(RLMConversation::class.java)
            query.c("cid", conversationId)
            val localConversation = query.g()
            localConversation?.apply {
                val conversationUnRead = this.getUnReadCount()
                if (conversationUnRead > 0) {
                    val query1 = realm.where(RLMMessage::class.java)
                    query1.c("cid", conversationId)
                    query1.a("isRead", false)
                    val messageList = query1.f()
                    messageList.forEach {
                        it.setRead(true)
                    }
                }
                this.setUnReadCount(0)
            }
        }
    }

    fun setSysMsgInviteState(msgId: String, inviteState: String) {
        realm.use {
            it.a {
                val query = it.where(RLMMessage::class.java)
                query.c("mid", msgId)
                query.g()?.apply {
                    // The extension is stored as JSON text. It is parsed into ModuleAttachment,
                    // changed, and serialized back as a whole.
                    val extension = Gson().fromJson(this.getExtension(), ModuleAttachment::class.java)
                    extension.setInviteState(inviteState)
                    this.setExtension(Gson().toJson(extension))
                }
            }
        }
    }

    private fun getIMMessageById(realm: Realm, msgId: String): IMMessage? {
        val query = realm.where(RLMMessage::class.java)
        query.c("mid", msgId)
        // The return inside apply leaves the whole function. null is reached only when no message
        // has msgId.
        query.g()?.apply {
            return LocalMessageBuilder.convertLocalMsgToIMMessage(realm, this)
        }
        return null
    }

    /**
     * After the delete, the conversation's summary and latest message are taken from whatever is
     * now its newest message.
     */
    fun deleteMessageById(msgId: String) {
        realm.use {
            it.a {
                val query = it.where(RLMMessage::class.java)
                query.c("mid", msgId)
                val message = query.g()
                message?.let { msg ->
                    val cId = msg.getCid()
                    msg.deleteFromRealm()
                    resetConversation(it, cId)
                }
            }
        }
    }

    /**
     * This always returns null, whether or not a matching message was deleted.
     */
    fun deleteMessage(tendId: String, instanceId: String, moduleType: String): String? {
        realm.use {
            it.a { query ->
                val q1 = it.where(RLMMessage::class.java)
                q1.c("tendId", tendId)
                q1.c("instanceId", instanceId)
                q1.c("moduleType", moduleType)
                val message = q1.g()
                message?.let { msg ->
                    val cId = msg.getCid()
                    msg.deleteFromRealm()
                    resetConversation(query, cId)
                }
            }
        }
        return null
    }

    fun insertMessage(realm: Realm, emMessage: EMMessage): List<IMMessage> {
        return insertMessage(realm, arrayListOf(emMessage), true)
    }

    fun updateMessage(realm: Realm, emMessage: EMMessage, oldMsgId: String? = null): MutableList<IMMessage> {
        return updateMessage(realm, arrayListOf(emMessage), oldMsgId)
    }

    /**
     * The old row is removed first, so a message whose id changed, for example after the server
     * assigns one, is not left as a duplicate.
     */
    private fun updateMessage(realm: Realm, msgList: MutableList<EMMessage>, oldMsgId: String? = null): MutableList<IMMessage> {
        val result = mutableListOf<IMMessage>()
        oldMsgId?.let {
            val query = realm.where(RLMMessage::class.java)
            query.c("mid", oldMsgId)
            query.g()?.apply {
                this.deleteFromRealm()
            }
        }

        for (emMessage in msgList) {
            val rlmMessage = LocalMessageBuilder.convertHxMsgToLocalMsg(emMessage)
            val localMessage = realm.b(rlmMessage)
            val message = LocalMessageBuilder.convertLocalMsgToIMMessage(realm, localMessage)
            result.add(message)
        }
        return result
    }

    /**
     * 群聊中修改一条消息为已读
     */
    fun setGroupMessageRead(realm: Realm, cId: String, msgTime: Long) {
        // Both lists come from the same cid and serverTime value. The unread count is set from
        // messages not sent by the current user, and only the first list is marked read.
        realm.a {
            val query = realm.where(RLMMessage::class.java)
            query.c("cid", cId)
            query.c("serverTime", msgTime)
            val conversationMessages = query.f()

            val selfMessage = conversationMessages.e()
            selfMessage.a("isRead", false)
            val selfMessageList = selfMessage.f()
            // 查找他人发出的消息
            val query1 = realm.where(RLMMessage::class.java)
            query1.c("cid", cId)
            query1.a("serverTime", msgTime)
            query1.d("fromID", AccountHelper.getCurrentMId())
            val unSelfMessageList = query1.f()

            val query2 = realm.where(RLMConversation::class.java)
            query2.c("cid", cId)
            query2.g()?.let { conversation ->
                conversation.setUnReadCount(unSelfMessageList.size)
            }

            selfMessageList.forEach {
                it.setRead(true)
            }
        }
    }

    /**
     * This must run inside a write transaction owned by the caller, because it writes to the
     * passed Realm without opening one. With updateConversation = false, only the messages are
     * stored.
     */
    fun insertMessage(realm: Realm, emMessages: MutableList<EMMessage>, updateConversation: Boolean = true): List<IMMessage> {
        val result = mutableListOf<IMMessage>()
        for (emMessage in emMessages) {
            val rlmMessage = LocalMessageBuilder.convertHxMsgToLocalMsg(emMessage)
            val localMessage = realm.b(rlmMessage)

            if (updateConversation) {
                val query1 = realm.where(RLMConversation::class.java)
                query1.c("cid", localMessage.getCid())
                query1.g()?.apply {
                    // Only messages from someone else raise the unread count. Own messages, for
                    // example from another device, do not.
                    if (localMessage.getFromID() != ImSdkManager.instance.getCurrentUserId()) {
                        this.setUnReadCount(this.getUnReadCount() + 1)
                    }
                    // An incoming message brings a conversation the user had deleted back into
                    // view.
                    this.setDeleted(false)
                    this.setName(localMessage.getCName())
                    this.setLatestTime(localMessage.getServerTime())
                    this.setContent(ConversationSummaries.getSummary(localMessage))
                    this.setMessage(localMessage)
                } ?: run {
                    val conversation = LocalMessageBuilder.convertMessageToConversation(localMessage)
                    realm.b(conversation)
                }
            }

            val message = LocalMessageBuilder.convertLocalMsgToIMMessage(realm, localMessage)
            result.add(message)
        }
        return result
    }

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
     * The conversation row is kept, with its summary cleared. Only its messages are removed.
     */
    fun clearMessageByConversationId(cId: String) {
        realm.use {
            it.a {
                val conversationMessages = it.where(RLMMessage::class.java)
                conversationMessages.c("cid", cId)
                val localMessages = conversationMessages.f()
                val query = it.where(RLMConversation::class.java)
                query.c("cid", cId)
                query.g()?.let {
                    it.setContent("")
                }

                val query1 = it.where(RLMConversation::class.java)
                query1.c("cid", cId)
                localMessages.a()
            }
        }
    }

    /**
     * The newest remaining message by serverTime becomes the conversation's latest message. If
     * none remain, the content and message are cleared, but latestTime keeps its previous value.
     */
    fun resetConversation(realm: Realm, cid: String) {
        val query = realm.where(RLMMessage::class.java)
        query.c("cid", cid)
        query.a("serverTime", Sort.DESCENDING)
        val localMessage = query.g()
        if (localMessage == null) {
            val query1 = realm.where(RLMConversation::class.java)
            query1.c("cid", cid)
            val cacheConversation = query1.g()
            cacheConversation?.run {
                this.setContent("")
                this.setMessage(null)
            }
        } else {
            val query1 = realm.where(RLMConversation::class.java)
            query1.c("cid", cid)
            val cacheConversation = query1.g()
            cacheConversation?.run {
                this.setLatestTime(localMessage.getServerTime())
                this.setContent(ConversationSummaries.getSummary(localMessage))
                this.setMessage(localMessage)
            }
        }
    }

    /**
     * Outgoing messages still in CREATE or IN_PROGRESS are marked FAIL. The caller must supply an
     * open write transaction.
     */
    fun fixDownloadData(realm: Realm) {
        val query = realm.where(RLMMessage::class.java)
        query.a("direction", MsgDirectionEnum.SEND.value)
        query.c()
        query.a("status", MsgStatusEnum.CREATE.getValue())
        query.i()
        query.a("status", MsgStatusEnum.IN_PROGRESS.getValue())
        query.e()
        val messageList = query.f()
        messageList.forEach {
            it.setStatus(MsgStatusEnum.FAIL.getValue())
        }
    }

    /**
     * isThumb chooses between the thumbnail and main-file download status. An unknown msgId is
     * ignored.
     */
    fun updateDownloadStatus(msgId: String, status: Int, isThumb: Boolean = false) {
        realm.use {
            it.a {
                val query = it.where(RLMMessage::class.java)
                query.c("mid", msgId)
                val message = query.g()
                message?.apply {
                    if (isThumb) {
                        this.setThumbnailDownloadStatus(status)
                    } else {
                        this.setDownloadStatus(status)
                    }
                }
            }
        }
    }
}
