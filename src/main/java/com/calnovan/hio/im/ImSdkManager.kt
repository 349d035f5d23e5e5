/*
 * Connects the chat SDK to the app and routes its callbacks into local storage, background tasks
 * and notifications. init sets up the SDK options and a global RxJava error handler. In the
 * process whose name matches the package, it also opens the encrypted per-user Realm before the
 * SDK starts. The listener objects and the companion hooks receive this single instance, so
 * incoming messages, command messages and read receipts all come back here. Command types are
 * dispatched in handleCmdMessage, and most branches hand the real work to IO tasks. Read times are
 * kept in conversationReadMap, which both the command path and the received-message path of
 * markConversationRead use.
 */
package com.calnovan.hio.im

import com.calnovan.hio.ui.audio.player.AudioPlayerManager
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.text.TextUtils
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.download.core.DownloadConfig
import com.calnovan.hio.common.utils.CommonUtil
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.common.utils.NotificationHelper
import com.calnovan.hio.common.utils.NotificationParams
import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.db.DbMigration
import com.calnovan.hio.data.msg.attachment.ParkMesageAttachment
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.user.SettingNotify
import com.calnovan.hio.event.BadgeEvent
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.service.OwnerCompanyAndWorkInitService
import com.calnovan.hio.service.SportsService
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatSystemCmdMsgActivity
import com.calnovan.park.base.routerservice.ParkSkipActivityService
import com.calnovan.park.base.utils.AccountHelper
import io.realm.Realm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import com.alibaba.android.arouter.launcher.ARouter
import io.realm.RealmConfiguration
import org.greenrobot.eventbus.EventBus
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Hashtable

/**
 * The private constructor means the only instance is the one held by SingletonHolder. Kotlin
 * creates that object on first access through getInstance or instance.
 */
class ImSdkManager private constructor() {
    /**
     * Wraps postEventFull with type 3004: friendId goes in entityId, ownerId goes in relatedId,
     * and secondaryId and extra are left empty or null.
     */
    internal fun postFriendEvent(friendId: String, ownerId: String, iviteTime: Long) =
        postEventFull("3004", friendId, ownerId, "", null, iviteTime)

    // EM SDK 生命周期
    private var initialized = false
    /**
     * Only reloadConversations changes this list here, and it does so while holding the instance
     * lock.
     */
    val conversations = ArrayList<Conversation>()

    /**
     * Maps a conversation id to the newest msgTime that this user's own read command reported.
     * Hashtable synchronizes each single get, put and remove.
     */
    private val conversationReadMap =
        Hashtable<String, Long>()

    /**
     * Gives one file per account. For example, user id u42 yields u42_db.realm, so switching
     * accounts opens a different database.
     */
    private fun dbFileName(): String = "${AccountHelper.getUserId()}_db.realm"

    /**
     * Base options only. init then turns off DNS config and may replace the app key.
     */
    private fun createOptions(): EMOptions {
        return EMOptions().apply {
            acceptInvitationAlways = false
            // Read acks are requested, while delivery acks are not.
            requireAck = true
            requireDeliveryAck = false
        }
    }

    private fun initLibrary() {
        // Sets a process-wide handler: errors that RxJava cannot deliver to a subscriber go to
        // NetworkErrorLogger.instance.
        RxJavaPlugins.setErrorHandler(NetworkErrorLogger.instance)
    }

    /** 连接监听 */
    private fun addConnectionListener() {
        // Each listener is built with this manager, so its callbacks reach the singleton's
        // internal methods.
        EMClient.addConnectionListener(ConnectionListener(this))
    }

    /** 群变更监听 */
    private fun addGroupChangeListener2() {
        val l = GroupChangeListener(this)
        EMClient.groupManager().addGroupChangeListener(l)
    }

    /** 消息监听 */
    private fun addMessageListener2() {
        val l = MessageListener(this)
        EMClient.chatManager().addMessageListener(l)
    }

    /**
     * Reached through startListening. It adds the connection, message and group listeners in that
     * order, then calls setupStubs.
     */
    internal fun registerAllListeners() {
        // 1) 连接 2) 消息 3) 群变更
        addConnectionListener()
        addMessageListener2()
        addGroupChangeListener2()
        setupStubs()
    }

    /**
     * Builds the Realm encryption key. If no key is stored, 64 bytes from SecureRandom are encoded
     * to a string, saved through AccountHelper and used directly. Otherwise the stored string is
     * decoded back into bytes.
     */
    private fun buildRealmConfig(): RealmConfiguration {
        var key = AccountHelper.getDbKey()
        val pass: ByteArray = if (TextUtils.isEmpty(key)) {
            val rnd = ByteArray(64)
            SecureRandom().nextBytes(rnd)
            key = CommonUtil.encodeBytes(rnd) ?: ""
            AccountHelper.saveDbKey(key)
            rnd
        } else {
            CommonUtil.decodeBytes(key) ?: ByteArray(64)
        }
        val config = RealmConfiguration.Builder().apply {
            name(dbFileName())
            encryptionKey(pass)
            migration(DbMigration.getInstance())
            // When an existing file has a lower schema version, Realm runs DbMigration to bring it
            // up to this one. Raising the number therefore needs a matching migration step.
            schemaVersion(4L) // change schema version
        }.build()
        return config
    }

    /** 加载本地会话到内存 */
    @Synchronized
    fun reloadConversations() {
        // Clearing and refilling happen under the same lock, so two reloads cannot mix their
        // entries.
        conversations.clear()
        val list = RLMConversationHelper.getInstance().getConversationList()
        // 列表首项
        val con = Conversation().apply {
            // A synthetic first row, not a stored conversation: itemType 201, with isError copied
            // from the current connection error state.
            this.itemType = 201
            this.isError = BaseDataInit.get().isConnectError()
        }
        // Put at index 0 so it stays first whatever order the stored list comes back in.
        list.add(0, con)
        conversations.addAll(list)
    }

    val currentUserId: String
        /**
         * JvmName renames the getter so it does not clash on the JVM with the getCurrentUserId()
         * function below.
         */
        @JvmName("currentUserIdValue") get() = getCurrentUserId()

    /**
     * Nothing is cached: each call returns whatever AccountHelper.getUserId() gives at that
     * moment.
     */
    fun getCurrentUserId(): String {
        var username = ""
        if (TextUtils.isEmpty(username)) {
            username = AccountHelper.getUserId()
        }
        return username
    }

    internal fun handleCmdMessage(message: EMMessage, cmdMessageType: String) {
        // Dispatches on the command type string. A type with no branch does nothing. Storage work
        // goes to executeOnIo tasks, so this method returns before that work is done.
        when (cmdMessageType) {
            "2000" -> Unit
            "2001" -> Unit
            "2002" -> {
                val gid = message.getStringAttribute("groupId", "")
                val iurl = message.getStringAttribute("groupHeadUrl", "")
                // Skipped when groupId is absent, because the attribute defaults to empty. An
                // empty head URL is still passed on.
                if (!TextUtils.isEmpty(gid)) SchedulerUtils.executeOnIo(UpdateGroupAvatarTask(gid, iurl), null)
            }
            "2003" -> Unit
            "10009" -> postCommandMessage(message, cmdMessageType)
            "10021" -> {
                ScheduleDataConsumer.notifyFriendChanged()
                postCommandMessage(message, cmdMessageType)
            }
            "10022" -> postCommandMessage(message, cmdMessageType)
            "10023" -> postCommandMessage(message, cmdMessageType)
            "10026" -> {
                // If the attribute is absent it defaults to 2, and nothing happens. Any other
                // value, for example 1, calls requestMyInfo(true).
                if (message.getIntAttribute("modifyOwerType", 2) != 2) {
                    SyncScheduler.requestMyInfo(true)
                }
            }
            "10032" -> {
                val sourceTendId = message.getStringAttribute("sourceTendId")
                val moduleType = message.getStringAttribute("moduleType")
                val instanceId = message.getStringAttribute("instanceId")
                // postModuleEvent turns a null source or instance id into an empty string but
                // passes moduleType as it is.
                postModuleEvent(sourceTendId, instanceId, moduleType)
            }
            "10033" -> {
                // 10033 and 10034 run the same steps. They differ only in the entered flag given
                // to postStateEvent and in the badge value, 0 versus 3.
                OwnerCompanyAndWorkInitService.start()
                OrgUpdateService.reset()
                postStateEvent(message.getStringAttribute("sourceTendId"), false)
                EventBus.getDefault().post(BadgeEvent(0))
            }
            "10034" -> {
                OwnerCompanyAndWorkInitService.start()
                OrgUpdateService.reset()
                postStateEvent(message.getStringAttribute("sourceTendId"), true)
                EventBus.getDefault().post(BadgeEvent(3))
            }
            "10035" -> {
                OwnerCompanyAndWorkInitService.start()
                OrgUpdateService.reset()
                val tId = message.getStringAttribute("sourceTendId")
                // Unlike 10033 and 10034, this deletes the tenant's conversations instead of
                // switching their state.
                clearTendData(tId)
                EventBus.getDefault().post(BadgeEvent(3))
            }

            "10036" -> {
                OwnerCompanyAndWorkInitService.start()
            }

            "10037" -> {
                val sendId = message.getStringAttribute("sendId")
                // 10037 and 10038 set the sender's friend delete flag to true and false
                // respectively, and both notify schedule consumers.
                RLMFriendHelper.instance().updateFriendDeleteState(sendId, true)
                ScheduleDataConsumer.notifyFriendChanged()
            }
            "10038" -> {
                val sendId = message.getStringAttribute("sendId")
                RLMFriendHelper.instance().updateFriendDeleteState(sendId, false)
                ScheduleDataConsumer.notifyFriendChanged()
            }

            "10040" -> {
                // Same as 10035, except that OwnerCompanyAndWorkInitService is not restarted.
                val enterPriseTenId = message.getStringAttribute("sourceTendId")
                OrgUpdateService.reset()
                clearTendData(enterPriseTenId)
                EventBus.getDefault().post(BadgeEvent(3))
            }
            "10041" -> {
                val modifyOwerType = message.getIntAttribute("modifyOwerType", 2)
                val sendFlag = message.getIntAttribute("isSendFlag", 0)
                // A refresh needs both conditions. For example, type 1 with isSendFlag 0
                // refreshes, while isSendFlag 1, or type 2 (also the default), skips it.
                if (modifyOwerType != 2 && sendFlag != 1) {
                    refreshFriendData(message.getStringAttribute("fid"))
                }
            }
            "10043", "10044", "10045", "10046", "10047" -> {
                // All five types refresh friends, the user's own info and the organization data
                // the same way.
                ScheduleDataConsumer.notifyFriendChanged()
                SyncScheduler.requestMyInfo(true)
                OrgUpdateService.reset()
            }
            "concern" -> {
                message.getIntAttribute("modifyOwerType", 2)
            }
            "messages_as_read" -> markConversationRead(message, isCmd = true)
        }
    }

    private fun clearTendData(tendId: String) {
        // This helper and the ones below each give one task to SchedulerUtils.executeOnIo and
        // return at once.
        SchedulerUtils.executeOnIo(ConversationDeleter(tendId), null)
    }

    private fun refreshFriendData(fid: String) {
        SchedulerUtils.executeOnIo(RefreshFriendTask(fid), null)
    }

    private fun postModuleEvent(sourceId: String?, instanceId: String?, moduleId: String?) {
        // A null source or instance id becomes an empty string, but moduleId may stay null.
        SchedulerUtils.executeOnIo(DeleteMessageTask(sourceId ?: "", instanceId ?: "", moduleId), null)
    }

    private fun postStateEvent(tId: String, entered: Boolean) {
        SchedulerUtils.executeOnIo(TenantConversationChanger(tId, entered), null)
    }

    private fun postCommandMessage(message: EMMessage, type: String) {
        SchedulerUtils.executeOnIo(InsertCmdMessageTask(message, type), null)
    }

    fun init(context: Context) {
        // Order matters: the error handler comes first, then the options. In the main process
        // storage opens next, then the audio player, and the init listener is set before
        // EMClient.init is called.
        initLibrary()
        val options = createOptions()
        options.enableDNSConfig(false)
        val appKey = AccountHelper.getAppKey()
        // An empty stored app key leaves the options' own value untouched.
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey
        }
        // The result is ignored. In other processes the storage is not opened, but the SDK is
        // still initialized.
        initIfMainProcess(context)
        AudioPlayerManager.init(context)
        EMClient.setInitListener(ClientInitListener(this))
        EMClient.init(context, options)
    }

    /**
     * Type 3007 uses the same layout as postFriendEvent: the friend id as entityId and the owner
     * as relatedId.
     */
    internal fun postContactEvent(friendId: String, ownerId: String, const: Long) =
        postEventFull("3007", friendId, ownerId, "", null, const)

    /**
     * Type 3003: groupId goes in entityId and memberId goes in relatedId.
     */
    internal fun postGroupEvent(groupId: String, memberId: String, invieteTime: Long) =
        postEventFull("3003", groupId, memberId, "", null, invieteTime)

    // 记录最后已读
    private fun markConversationRead(message: EMMessage, isCmd: Boolean) {
        // The command path counts only a read command this user sent to themself, where both from
        // and to equal the current user id.
        if (isCmd) {
            val from = message.from
            val to = message.to
            val cur = AccountHelper.getUserId()
            if (from == cur && to == cur) {
                val cid = message.getStringAttribute("conversation_id", "")
                if (!TextUtils.isEmpty(cid)) {
                    // Only a newer time replaces the stored one. For example, with 100 stored,
                    // msgTime 150 stores 150 and uploads it, while msgTime 90 is ignored. An
                    // unseen id is stored and uploaded straight away.
                    if (conversationReadMap.containsKey(cid)) {
                        val old = conversationReadMap[cid] ?: 0L
                        if (message.msgTime > old) {
                            conversationReadMap[cid] = message.msgTime
                            postEventBackground(cid, message.msgTime)
                        }
                    } else {
                        conversationReadMap[cid] = message.msgTime
                        postEventBackground(cid, message.msgTime)
                    }
                }
            }
        } else {
            // The received-message path applies only to group messages from other users in a
            // conversation that already has a stored read time.
            if (!conversationReadMap.isEmpty()) {
                if (message.chatType == EMMessage.ChatType.GroupChat &&
                    conversationReadMap.containsKey(message.conversationId()) &&
                    message.from != AccountHelper.getUserId()) {
                    val t = conversationReadMap[message.conversationId()] ?: 0L
                    // For example, with 150 stored, an incoming message at 120 re-uploads 150. A
                    // message at 200 removes the entry, so later messages in that conversation are
                    // no longer checked.
                    if (t > message.msgTime) {
                        postEventBackground(message.conversationId(), t)
                    } else {
                        conversationReadMap.remove(message.conversationId())
                    }
                }
            }
        }
    }

    internal fun postEvent(groupId: String, memberId: String, timestamp: Long) {
        // Unlike the other wrappers, memberId goes into secondaryId and relatedId is left empty.
        postEventFull("3005", groupId, "", memberId, null, timestamp)
    }

    /** 全量入口 */
    @SuppressLint("CheckResult")
    private fun postEventFull(
        eventType: String = "",
        entityId: String = "",
        relatedId: String = "",
        secondaryId: String = "",
        extra: String? = null,
        timestamp: Long
    ) {
        // The subscriber takes timestamp before secondaryId, which differs from this method's
        // parameter order. It runs on the IO scheduler, and the empty error consumer keeps its
        // errors away from the global RxJava handler.
        val up = ProcessMessagesSubscriber(eventType, entityId, relatedId, timestamp, secondaryId, extra)
        Observable.create(up)
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    internal fun postEventWithSubject(groupId: String, subjectId: String, memberId: String, timestamp: Long) {
        // Type 3002: memberId goes in relatedId and subjectId travels as extra.
        postEventFull("3002", groupId, memberId, "", subjectId, timestamp)
    }

    internal fun onMessagesReceivedInstance(list: List<EMMessage>) {
        for (m in list) {
            // The read check runs before the status callback is attached, once for each message in
            // order.
            markConversationRead(m, isCmd = false)
            m.messageStatusCallback = MessageSendCallback(m)
        }
    }

    internal fun syncMessagesAsync(list: List<EMMessage>) {
        // No observeOn is used, because nothing here needs the main thread. Errors are dropped by
        // the empty error consumer.
        Observable.create(ChatAckSubscriber(list))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .subscribe({ }, { })
    }

    /** 消息通知 */
    internal fun showNotification(realm: Realm, message: IMMessage, prefs: SettingNotify,
                                  totalCount: Int, convUnread: Int) {
        // Works in two passes. The session type first picks the tap intent and the notification
        // tag, then the preferences decide between a detailed text and a count-only text.
        val conversationId = message.conversationId ?: ""
        val sessionType = message.chatType
        // For types that match no branch, the tag stays chat and the intent stays null.
        var tag = "chat"
        var intent: Intent? = null
        when (sessionType) {
            SessionTypeEnum.CHAT -> {
                intent = ChatActivity.createSingleChatIntent(BaseDataInit.instance, conversationId)
                tag = "chat"
            }
            SessionTypeEnum.GROUP_CHAT -> {
                intent = ChatActivity.createGroupChatIntent(BaseDataInit.instance, conversationId)
                tag = "group"
            }
            SessionTypeEnum.PARK -> {
                // PARK messages must carry a ParkMesageAttachment. Any other attachment makes this
                // cast throw ClassCastException.
                val att = message.attachment as ParkMesageAttachment
                val skipService = ARouter.getInstance()
                    .build("/app/user/message/park/browerintent")
                    .navigation() as ParkSkipActivityService
                tag = "message_park"
                // A startType other than 0 or 1 leaves the intent null.
                when (att.startType) {
                    0 -> {
                        intent = skipService.buildIntent(att.webUrl ?: "")
                    }
                    1 -> {
                        intent = skipService.buildDefaultIntent()
                    }
                }
            }
            SessionTypeEnum.MSG -> {
                // Only ids with one of these four prefixes get an intent and the message tag.
                // Other MSG ids keep tag chat and no intent.
                if (conversationId.startsWith("cchiosys") ||
                    conversationId.startsWith("cchiowork") ||
                    conversationId.startsWith("cchiomsg") ||
                    conversationId.startsWith("cchioout")) {
                    intent = ChatSystemCmdMsgActivity.createIntent(BaseDataInit.instance, conversationId,
                        sessionType.value, message.conversationName)
                    tag = "message"
                }
            }
            else -> {}
        }
        if (prefs.isAllowNotifyDetail) {
            var name = message.conversationName ?: ""
            // This is the stored count for the conversation. When it is above 1, the text is
            // wrapped in a template, for example count 3 gives notification_content_more formatted
            // with 3 and the text.
            val cCount = RLMConversationHelper.getInstance().getConversationCountByCid(realm, conversationId)
            val summary = SystemSummaries.getSummary(message)
            // A blank or whitespace-only system summary falls back to the general message content.
            var contentText = if (TextUtils.isEmpty(summary.trim())) {
                CommonUtil.getMessageContent(message)
            } else {
                summary
            }
            when (sessionType) {
                SessionTypeEnum.CHAT -> {
                    if (TextUtils.isEmpty(name)) {
                        // A missing conversation name falls back to the user record for the
                        // conversation id, or to an empty string.
                        name = RLMUserHelper.getInstance().getUserByIM(realm, conversationId).name ?: ""
                    }
                    if (cCount > 1) {
                        contentText = BaseDataInit.instance.getString(
                            R.string.notification_content_more, cCount, contentText
                        )
                    }
                }
                SessionTypeEnum.GROUP_CHAT -> {
                    if (TextUtils.isEmpty(name)) {
                        name = RLMGroupHelper.getInstance().getGroup(realm, conversationId).groupName
                    }
                    // The sender name is taken from fromId and is empty when the record has no
                    // name.
                    val sender = RLMUserHelper.getInstance().getUserByIM(realm, message.fromId).name ?: ""
                    // Group text always goes through a template that includes the sender, with or
                    // without the count.
                    contentText = if (cCount > 1) {
                        BaseDataInit.instance.getString(
                            R.string.notification_content_group_more, cCount, sender, contentText
                        )
                    } else {
                        BaseDataInit.instance.getString(
                            R.string.notification_content_group, sender, contentText
                        )
                    }
                }
                SessionTypeEnum.PARK -> {
                    if (cCount > 1) {
                        contentText = BaseDataInit.instance.getString(
                            R.string.notification_content_more, cCount, contentText
                        )
                    }
                }
                SessionTypeEnum.MSG -> {
                    if (conversationId.startsWith("cchiosys") ||
                        conversationId.startsWith("cchiowork") ||
                        conversationId.startsWith("cchiomsg") ||
                        conversationId.startsWith("cchioout")) {
                        // As in the intent step, only the four prefixed MSG ids get the count
                        // template.
                        if (cCount > 1) {
                            contentText = BaseDataInit.instance.getString(
                                R.string.notification_content_more, cCount, contentText
                            )
                        }
                    }
                }
                else -> {}
            }
            // The badge number is this conversation's unread count, not the total.
            NotificationHelper.getInstance().show(
                NotificationParams(
                    cid = conversationId,
                    notificationType = tag,
                    title = name,
                    content = contentText,
                    number = convUnread,
                    isDetail = prefs.isAllowNotifyDetail,
                    isSound = prefs.isAllowVoice,
                    isVibrate = prefs.isAllowVibrate,
                    preIntent = intent
                )
            )
        } else {
            // Without detail permission, no name or message text is shown. The app name is the
            // title, and the content is built from counts alone, for example totalCount 5 and
            // convUnread 2.
            val title = BaseDataInit.instance.getString(R.string.app_name)
            // This local value hides the message parameter for the rest of the block.
            val message = BaseDataInit.instance.getString(
                R.string.notification_message_simple, totalCount, convUnread
            )
            NotificationHelper.getInstance().show(
                NotificationParams(
                    cid = conversationId,
                    notificationType = tag,
                    title = title,
                    content = message,
                    number = convUnread,
                    isDetail = prefs.isAllowNotifyDetail,
                    isSound = prefs.isAllowVoice,
                    isVibrate = prefs.isAllowVibrate,
                    preIntent = intent
                )
            )
        }
    }

    @SuppressLint("CheckResult")
    internal fun uploadMessagesAsync(list: List<EMMessage>) {
        // Only onNext is given, so any error from MessageLoadTask reaches the handler set in
        // initLibrary.
        Observable.create(MessageLoadTask(this, list))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    internal fun uploadMessage(message: EMMessage) {
        // subscribe() with no consumers sends errors to the same global RxJava handler.
        Observable.create(MessageUploadTask(message))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .subscribe()
    }

    internal fun onUserException(errorCode: Int, errorMsg: String) {
        // UserExceptionTask starts on its own thread before the logout calls, so it may run while
        // they are still in progress.
        LogUtils.log("user exception:$errorCode")
        Thread(UserExceptionTask(errorMsg)).start()
        EMClient.logout(true)
        BaseDataInit.get().onLogout()
    }

    /** A group send refused because the user left the group or it is gone removes the group locally. */
    fun handleGroupSendError(groupId: String) = updateGroupInfo(groupId)

    fun updateGroupInfo(groupId: String) {
        // Queues DeleteGroupTask for the id, so the group is removed locally rather than fetched
        // again.
        SchedulerUtils.executeOnIo(DeleteGroupTask(groupId), null)
    }

    private fun setupStubs() {}

    internal fun releaseResources() {}

    private fun initIfMainProcess(context: Context): Boolean {
        // initialized is set only after a match. A process that does not match runs the name check
        // again on every call.
        if (initialized) return true
        val pid = Process.myPid()
        val pname = findProcessName(pid)
        LogUtils.log("pid:$pid--------processAppName:$pname")
        // The comparison ignores case and needs the whole name. For example, com.example matches,
        // but com.example:push does not.
        if (pname?.equals(BaseDataInit.instance.packageName, true) == true)  {
            initStorage(context)
            // Realm is opened on the calling thread first, and only then does RealmInitSubscriber
            // run on IO.
            Observable.create(RealmInitSubscriber(this, context))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            initialized = true
            return true
        }
        return false
    }

    private fun findProcessName(pid: Int): String? {
        val am = BaseDataInit.instance
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns the name of the running process whose pid matches, or null when none matches.
        for (process in am.runningAppProcesses) {
            try {
                if (process.pid == pid) return process.processName
            } catch (_: Exception) {}
        }
        return null
    }

    internal fun initDownloadConfigInstance(context: Context) {
        // Debug output is off and the download database is on. This is reached through the
        // companion initDownloadConfig.
        DownloadConfig.init(
            DownloadConfig.Builder.create(context)
                .setDebug(false)
                .enableDb(true)
        )
    }

    /** 初始存储 */
    fun initStorage(context: Context) {
        // Realm.init must come before any configuration is set.
        Realm.init(context)
        // Removing the old default first lets a later call switch the default to the current
        // user's file name and key.
        Realm.removeDefaultConfiguration()
        Realm.setDefaultConfiguration(buildRealmConfig())
    }

    private object SingletonHolder {
        /**
         * This object is created only on first access, so the manager is built lazily.
         */
        val instance = ImSdkManager()
    }

    companion object {
        fun getInstance(): ImSdkManager = SingletonHolder.instance

        val instance: ImSdkManager
            /**
             * Returns the same object as getInstance. JvmName keeps the two from clashing on the
             * JVM.
             */
            @JvmName("instanceValue") get() = SingletonHolder.instance

        /** Sets up the download configuration once Realm is ready. */
        internal fun initDownloadConfig(owner: ImSdkManager, context: Context) {
            owner.initDownloadConfigInstance(context)
        }

        /** Registers the connection, message and group listeners once the SDK is ready. */
        internal fun startListening(owner: ImSdkManager) {
            owner.registerAllListeners()
        }

        /** Loads the stored conversations once the SDK is ready. */
        internal fun onStartup(owner: ImSdkManager) {
            // Conversations are loaded before SportsService is started with the application
            // context.
            owner.reloadConversations()
            val context = BaseDataInit.application
            context.startService(Intent(context, SportsService::class.java))
        }

        /** 后台上传已读 */
        private fun postEventBackground(conversationId: String, tendId: Long) {
            // The second argument is the read timestamp passed in from markConversationRead.
            // GroupReadSubscriber runs on IO, and its errors are dropped.
            Observable.create(GroupReadSubscriber(conversationId, tendId))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .subscribe({ }, { })
        }
    }
}
