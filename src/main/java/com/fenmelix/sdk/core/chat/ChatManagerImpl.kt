/*
 * Runs one account's chat over the IM protocol: outgoing EMMessage objects become protobuf MsgSt
 * frames sent through the connector's chat service. Each frame is kept in pendingMessages, keyed
 * by its numeric id, with a timer in retryTasks under the same id, until imMessageListener sees
 * the server ack or a send failure and settles it. Incoming frames are parsed and handed to every
 * EMMessageListener. File messages are uploaded first (a video's thumbnail before the video) and
 * only then sent, and history is pulled over ImApi as Base64 protobuf. setConnector must run
 * before any send, because it supplies the service and registers the listener.
 */
package com.fenmelix.sdk.core.chat

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.fenmelix.sdk.core.SendState
import com.fenmelix.sdk.core.bean.group.ChatMsgs
import com.fenmelix.sdk.core.bean.group.MessagesQuery
import com.fenmelix.sdk.core.bean.group.MessagesQueryByTime
import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody.EMDownloadStatus
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Status.CREATE
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Status.FAIL
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Status.INPROGRESS
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Status.SUCCESS
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Type.IMAGE
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Type.VIDEO
import com.fenmelix.sdk.core.bean.messgae.EMMessage.Type.VOICE
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.cb.EMError
import com.fenmelix.sdk.core.cb.EMMessageListener
import com.fenmelix.sdk.core.cb.EMProgressValueCallBack
import com.fenmelix.sdk.core.cb.EMValueCallBack
import com.fenmelix.sdk.core.cb.IMessageListener
import com.fenmelix.sdk.core.chat.file.EMFile
import com.fenmelix.sdk.core.chat.file.NetFileUtil
import com.fenmelix.sdk.core.chat.file.UploadFileRequestBody
import com.fenmelix.sdk.core.exception.EMException
import com.fenmelix.sdk.core.http.ErrorMapper
import com.fenmelix.sdk.core.http.ImApi
import com.fenmelix.sdk.core.http.modal.Response
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.service.IService
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import com.fenmelix.sdk.core.util.HandlerHelper
import com.fenmelix.sdk.core.util.ImageUtils
import com.fenmelix.sdk.core.util.compose
import com.fenmelix.sdk.protobuf.ImComm.AckCodeEnum
import com.fenmelix.sdk.protobuf.ImComm.MsgSt
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum.HEARTBEAT
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum.LOGIN
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum.LOGOUT
import com.fenmelix.sdk.protobuf.MessageUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

//IM协议的聊天管理实现
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ChatManagerImpl(ua: AccountInfo) : ChatManager {
    /**
     * Source of the account name, tenant and device ids used for the user prefix, the REST calls
     * and the retry switch.
     */
    private val userAccount: AccountInfo = ua
    /**
     * Stays unset until setConnector; sendWithRetry checks for this, but getConnector and
     * sendBatchMsg read it directly and throw UninitializedPropertyAccessException if it was never
     * set.
     */
    private lateinit var connector: IService
    //上一次ack的时间戳
    @Volatile
    private var lastAckTimeMillis: Long = 0
    //待确认的KeyValue队列，key是消息的ID，value是Message
    @Volatile
    private var pendingMessages: MutableMap<Long, EMMessage> = Collections.synchronizedMap(LinkedHashMap<Long, EMMessage>())
    //计时器,key是消息的ID，与pendingMessages共用
    @Volatile
    private var retryTasks = ConcurrentHashMap<Long, Disposable>()
    //EMMessageListener 回调接口
    @Volatile
    private var messageListeners = mutableListOf<EMMessageListener>()
    /**
     * Callbacks for heartbeat, login and logout, one per type: a second send of the same type
     * replaces the earlier callback, and handleControlAck removes it so it fires once.
     */
    @Volatile
    private var sendCallbacks = HashMap<MsgTypeEnum, EMCallBack>()

    /**
     * Receives raw protobuf bytes from the chat service, rebuilds MsgSt and EMMessage objects,
     * settles pending sends on acks and failures, and posts listener calls through
     * HandlerHelper.postRunnOnUI.
     */
    private val imMessageListener = object : IMessageListener.Stub() {
        override fun onMessageRead(msgs: ByteArray) {
            // Unlike onMessageReceived, a parse failure here is not caught and propagates out of
            // the callback.
            val msgSt = MsgSt.parseFrom(msgs)
            EMLog.i(TAG, "Core onMessageRead  $msgs")
            //按道理此处有可能为空，为了后面For循环，就给个空List了
            val serverMsgIdList = msgSt?.chatMsg?.readedAckMsg?.serverMsgIdList ?: emptyList()
            val messages = mutableListOf<EMMessage>()
            // One EMMessage per acknowledged server id, all with the same sender and receiver; for
            // example, with prefix "t1_d1_" and fromId "t1_d1_u42", every message gets to = "u42"
            // and msgId set to that server id.
            serverMsgIdList.forEach {
                val message = EMMessage()
                message.from = userAccount.account
                //消息已读就是告诉对方我已经看了消息，所以 FromId->ToId
                val prefix = userPrefix
                // Same test as stripUserPrefix: a fromId without the prefix is used unchanged.
                val toId = if (msgSt.fromId.startsWith(prefix)){
                    msgSt.fromId.substring(prefix.length)
                }else{
                    msgSt.fromId
                }
                message.to = toId
                message.isAcked = true
                message.msgId = it.toString()
                messages.add(message)
            }
            // The messages list is complete before posting, so listeners get the whole batch in
            // one call, even an empty one.
            HandlerHelper.postRunnOnUI {
                messageListeners.forEach { listener ->
                    listener.onMessageRead(messages)
                }
            }
        }

        // Bytes that fail to parse are logged and dropped, and no listener is told.
        override fun onMessageReceived(msg: ByteArray, lastMessageIndex: Int) {
            val msgSt = try {
                MsgSt.parseFrom(msg)
            } catch (e: Exception) {
                e.printStackTrace()
                EMLog.printErrStackTrace(TAG, e, "onMessageReceived MsgSt.parseFrom error")
                return
            }
            EMLog.w(TAG, "Core onMessageReceived  msgSt is $msgSt  ")
            // The received message gets SUCCESS status straight away, since it already reached the
            // server.
            val message = MessageUtil.chatMsgToJzMessage(true, msgSt, SUCCESS)
            // An empty receiver is filled with this account, so listeners always see a non-empty
            // to.
            if (TextUtils.isEmpty(message.to)) message.to = userAccount.account
            // A message sent by this account from another device arrives as an incoming frame, so
            // its direction is turned to SEND here before the when below reads it.
            if (message.from == userAccount.account){
                //此消息是发送方在非发送设备的host表现形式
                message.direction = EMMessage.Direct.SEND
            }
            when(message.direction){
                EMMessage.Direct.SEND -> {
                    //自己在其它设备上发送的消息,标记为未读
                    message.isUnread = true
                }
                EMMessage.Direct.RECEIVE -> {
                    //来自其它人的消息,此处无需处理
                }
            }
            HandlerHelper.postRunnOnUI {
                messageListeners.forEach {
                    it.onMessageReceived(listOf(message))
                }
                // Downloads start only after listeners have the message, so they see it before any
                // download callbacks: images and videos fetch a thumbnail, voice fetches the whole
                // file.
                when (message.type) {
                    IMAGE -> downloadThumbnail(message)
                    VIDEO -> downloadVideoThumbnail(message)
                    VOICE -> downloadAttachment(message)
                    else -> {
                    }
                }
                EMLog.w(TAG, "Core onMessageReceived  mEMMessageListeners size ${messageListeners.size}  ")
            }
        }

        // The frame is parsed twice, once for the log and once for use; bytes that cannot be
        // parsed throw out of the callback.
        override fun onCmdMessageReceived(msg: ByteArray?) {
            EMLog.i(TAG, "Core onCmdMessageReceived  msgSt is ${MsgSt.parseFrom(msg)}  ")
            val msgSt = MsgSt.parseFrom(msg)
            val message = MessageUtil.chatMsgToJzMessage(true, msgSt)
            HandlerHelper.postRunnOnUI {
                messageListeners.forEach {
                    it.onCmdMessageReceived(listOf(message))
                }
            }
        }

        // Built with the same conversion as chat messages, so listeners receive the recall as an
        // ordinary EMMessage list.
        override fun onMessageRecalled(msg: ByteArray?) {
            EMLog.i(TAG, "Core onMessageRecalled  msgSt is ${MsgSt.parseFrom(msg)}  ")
            //和聊天消息一样
            val msgSt = MsgSt.parseFrom(msg)
            val message = MessageUtil.chatMsgToJzMessage(true, msgSt)
            HandlerHelper.postRunnOnUI {
                messageListeners.forEach {
                    it.onMessageRecalled(listOf(message))
                }
            }
        }

        // State updates for this account's own outgoing messages, converted with false as the
        // first argument where received frames pass true.
        override fun onMessageChanged(msg: ByteArray, state: Int) {
            EMLog.i(TAG, "Core onMessageChanged msgSt  is  ${MsgSt.parseFrom(msg)}")
            val msgSt = MsgSt.parseFrom(msg)
            val message = MessageUtil.chatMsgToJzMessage(false, msgSt)
            EMLog.i(TAG, "Core onMessageChanged emMessage origin is  $message")
            //to可能带有用户前缀,剥离掉
            message.to = stripUserPrefix(message.to)
            if (TextUtils.isEmpty(message.from)) message.from = userAccount.account
            // state indexes SendState.values() directly, so a value outside the enum throws.
            // FAILED maps to FAIL, SUCCESS to SUCCESS, SENDING and SENT to INPROGRESS, and any
            // other state to CREATE.
            val status = SendState.values()[state].let {
                when (it) {
                    SendState.FAILED -> FAIL
                    SendState.SUCCESS -> SUCCESS
                    SendState.SENDING, SendState.SENT -> INPROGRESS
                    else -> CREATE
                }
            }
            message.status = status
            EMLog.i(TAG, "Core onMessageChanged emMessage after check is  $message")
            HandlerHelper.postRunnOnUI {
                messageListeners.forEach {
                    it.onMessageChanged(message, status)
                }
            }
        }

        // Failure report for a frame this client sent.
        override fun onMsgSendFailed(msg: ByteArray?) {
            val msgSt = MsgSt.parseFrom(msg)
            // handleControlAck returns false on every path, so after it settles any heartbeat,
            // login or logout callback the pending lookup below still runs.
            if (handleControlAck(msgSt, false)) return
            // Unknown client ids are ignored, for example a message already settled by an ack or a
            // timeout.
            if (pendingMessages.containsKey(msgSt.clientMsgId)) {
                retryTasks.remove(msgSt.clientMsgId)?.also {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                // The server id is stored before the callback, so onError sees the message with
                // its server-side msgId.
                pendingMessages[msgSt.clientMsgId]?.msgId = msgSt.serverMsgId.toString()
                val message = pendingMessages[msgSt.clientMsgId]
                message?.status = FAIL
                message?.messageStatusCallback?.onError(-1, "发送失败")

                pendingMessages.remove(msgSt.clientMsgId)
            }
        }

        // Server acknowledgement of a sent frame: settles control callbacks first, then the
        // matching pending chat message.
        override fun onAckReceived(msg: ByteArray?) {
            val msgSt = MsgSt.parseFrom(msg)
            EMLog.i(TAG, "Core onChatAckReceived  msgSt is $msgSt  ")
            // clientMsgId is the same key sendChatMessage, ackMessageRead and aysncRecallMessage
            // used in pendingMessages and retryTasks.
            val msgKey = msgSt.ser2CliAckMsg.clientMsgId
            val error = msgSt.ser2CliAckMsg.code
            if (handleControlAck(msgSt)) return
            // A duplicate ack for an already removed id does nothing.
            if (pendingMessages.containsKey(msgKey)) {
                //收到回执，即不再需要重试了
                retryTasks.remove(msgKey)?.also {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                // From here on the local message carries the server-assigned id in place of the
                // client id.
                pendingMessages[msgKey]?.msgId = msgSt.serverMsgId.toString()
                val message = pendingMessages[msgKey]
                // Any code other than OK counts as failure and is passed on to
                // MessageErrorCallback.
                if (error == AckCodeEnum.OK) {
                    message?.status = SUCCESS
                    HandlerHelper.postRunnOnUI(MessageSuccessCallback(message))
                } else {
                    message?.status = FAIL
                    HandlerHelper.postRunnOnUI(MessageErrorCallback(message, error))
                }
                pendingMessages.remove(msgKey)
            }
        }
    }

    //用户前缀: tenantId_deviceId_
    private val userPrefix: String
        get() = "${userAccount.tenantId}_${userAccount.deviceId}_"

    /**
     * Removes the prefix only when the name starts with it, so names without it are returned
     * unchanged.
     */
    private fun stripUserPrefix(srcName: String) = srcName.let{
        val prefix = userPrefix
        if (it.startsWith(prefix)) it.substring(prefix.length) else it
    }

    /**
     * The file name in the URL is the current millisecond time plus the original extension, so two
     * calls give different names for the same file.
     */
    private fun buildDownloadUrl(fileId: String?, originName: String): String {
        val sb = StringBuilder()
        sb.append(EMSDKUtils.getFileBaseUrl(userAccount))
                .append("disk/fs/fileOperation/downloadByFileId?fileUrl=")
                .append(fileId)
                .append("&fileName=")
                .append("${System.currentTimeMillis()}${EMSDKUtils.getFileExtWithDot(originName)}")
        return sb.toString()
    }

    fun getConnector(): IService {
        return connector
    }

    /**
     * Wiring the service and registering imMessageListener in one step ensures acks can be
     * received once sends begin.
     */
    fun setConnector(connector: IService) {
        this.connector = connector
        this.connector.getChatService().setMessageListener(imMessageListener)
    }

    /**
     * Single-id form that wraps the id in a list.
     */
    override fun ackMessageRead(to: String, serveMsgId: String, cb: EMCallBack) {
        ackMessageRead(to, listOf(serveMsgId), cb)
    }

    /**
     * Sends one read receipt for a batch of server ids; every id must parse as a Long, or toLong
     * throws before anything is sent.
     */
    override fun ackMessageRead(to: String, serveMsgIds: List<String>, cb: EMCallBack) {
        val curTimeMillis = System.currentTimeMillis()
        // Calls less than 50 ms apart are only logged, never rejected.
        if (curTimeMillis - lastAckTimeMillis <= 50){
            EMLog.w(TAG, "Core ackMessageRead too often between 50Millis,please use list instead")
        }
        lastAckTimeMillis = curTimeMillis
        val message = EMMessage()
        message.messageStatusCallback = cb
        // The current millisecond time doubles as the receipt's client id and as its key in
        // pendingMessages and retryTasks.
        message.msgId = System.currentTimeMillis().toString()
        pendingMessages[message.msgId.toLong()] = message
        val readedAckMsg = MessageUtil.buildReadAckMsg(
                false,
                "",
                to,
                message.msgId.toLong(),
                serveMsgIds.map { it.toLong() },
                userPrefix)
        EMLog.i(TAG, "Core ackMessageRead msgSt is $readedAckMsg")
        // The receipt is settled by onAckReceived like a chat message, so cb receives onSuccess or
        // onError from there or from a timeout.
        sendWithRetry(readedAckMsg, message.msgId.toLong(), cb)
    }

    override fun addMessageListener(listener: EMMessageListener) {
        messageListeners.add(listener)
    }

    /**
     * Fetches one page of history asynchronously; msgId is the page cursor, and a non-numeric
     * value becomes null in the query.
     */
    override fun asyncFetchHistoryMessage(conversationId: String, chatType: EMMessage.ChatType, pageSize: Int, msgId: String, callBack: EMValueCallBack<in List<EMMessage>>) {
        val call: Call<Response<ChatMsgs>> = ImApi.ApiClient.api.getUserMessages(userAccount.appKey,
                userAccount.tenantId,
                userAccount.deviceId,
                userAccount.account,
                MessagesQuery(toId = conversationId,
                        msgType = chatType.ordinal,
                        limit = pageSize,
                        msgId = msgId.toLongOrNull()))
        // Collects every entry that decodes; an entry that fails calls onError and is skipped, and
        // onSuccess still follows with the others.
        val messages = mutableListOf<EMMessage>()
        call.enqueue(object: Callback<Response<ChatMsgs>>{
            override fun onFailure(call: Call<Response<ChatMsgs>>, t: Throwable) {
                val error = ErrorMapper.toErrorResponse(t)
                callBack.onError(error.code, error.message)
            }

            override fun onResponse(call: Call<Response<ChatMsgs>>, response: retrofit2.Response<Response<ChatMsgs>>?) {
                // A null body on a successful response throws at the !! below.
                if (response != null && response.isSuccessful){
                    val body = response.body()!!
                    val chatMsgs = body.data.chatMsgs
                    if (chatMsgs != null){
                        for (msg in chatMsgs){
                            // Each entry's content is Base64-encoded MsgSt bytes.
                            val decode = Base64.decode(msg.content, Base64.DEFAULT)
                            try {
                                // true when the sender, with its prefix removed, is someone other
                                // than this account.
                                val iAm = userAccount.account != stripUserPrefix(MsgSt.parseFrom(decode).fromId)
                                //Msgs.parse不带fdset在后面消息转结构时数据丢失
                                val msgSt = MsgSt.parseFrom(MsgSt.parseFrom(decode).toByteArray())
                                val message = MessageUtil.chatMsgToJzMessage(iAm, msgSt, SUCCESS, true)
                                messages.add(message)
                            } catch (e1: Exception) {
                                EMLog.e(TAG, " Core Msgs.parse Exception ${e1.message}")
                                callBack.onError(1, e1.localizedMessage)
                            }
                        }
                    }
                    // Also runs when chatMsgs is null, giving an empty list.
                    callBack.onSuccess(messages)
                }else{
                    val error = ErrorMapper.toException(response?.errorBody())
                    callBack.onError(error.errorCode, error.localizedMessage)
                }
            }
        })
    }

    /**
     * Pulls every message between startTime and endTime: valueCallBack receives each page, and
     * callBack reports completion or failure.
     */
    override fun asyncFetchHistoryMessagesByTime(
        conversationId: String,
        chatType: EMMessage.ChatType,
        startTime: Long,
        endTime: Long,
        valueCallBack: EMValueCallBack<in List<EMMessage>>,
        callBack: EMCallBack
    ) {
        // Cursor 0 starts from the first page.
        fetchMessagesPage(0,conversationId,chatType,startTime,endTime,callBack,valueCallBack)
    }

    /**
     * Requests pages of 200 and calls itself while pages come back full. For example, 450 matching
     * messages give pages of 200, 200 and 50, three valueCallBack calls, then one
     * callBack.onSuccess.
     */
    private  fun fetchMessagesPage(
        msgId: Long, conversationId: String, chatType: EMMessage.ChatType, startTime: Long, endTime:Long, callBack: EMCallBack, valueCallBack: EMValueCallBack<in List<EMMessage>>
    ) {
        val call: Call<Response<ChatMsgs>> = ImApi.ApiClient.api.getUserMessagesByTime(userAccount.appKey,
            userAccount.tenantId,
            userAccount.deviceId,
            userAccount.account,
            MessagesQueryByTime(toId = conversationId,
                msgType = chatType.ordinal,
                limit = 200,
                msgId = msgId,
                startTime = startTime,
                endTime = endTime))
        // Cursor for the next page, taken from the first entry of this page.
        var lastId: String? = null
        val messages = mutableListOf<EMMessage>()
        call.enqueue(object: Callback<Response<ChatMsgs>>{
            override fun onFailure(call: Call<Response<ChatMsgs>>, t: Throwable) {
                val error = ErrorMapper.toErrorResponse(t)
                callBack.onError(error.code, error.message)
            }
            override fun onResponse(call: Call<Response<ChatMsgs>>, response: retrofit2.Response<Response<ChatMsgs>>?) {
                if (response != null && response.isSuccessful){
                    val body = response.body()!!
                    val chatMsgs = body.data.chatMsgs
                    if (chatMsgs != null){
                        for (msg in chatMsgs){
                            val decode = Base64.decode(msg.content, Base64.DEFAULT)
                            try {
                                // indexOf compares entries by equality, so only an entry equal to
                                // the first one sets the cursor.
                                if (chatMsgs.indexOf(msg) == 0) lastId = msg.msgId.toString()
                                val iAm = userAccount.account != stripUserPrefix(MsgSt.parseFrom(decode).fromId)
                                //Msgs.parse不带fdset在后面消息转结构时数据丢失
                                val msgSt = MsgSt.parseFrom(MsgSt.parseFrom(decode).toByteArray())
                                val message = MessageUtil.chatMsgToJzMessage(iAm, msgSt, SUCCESS, true)
                                messages.add(message)
                            } catch (e1: Exception) {
                                EMLog.e(TAG, "Core fetchMessagesByTime Msgs.parse Exception ${e1.message}")
                                callBack.onError(1, e1.localizedMessage)
                            }
                        }
                    }
                    // Each page is delivered before the next request starts, so valueCallBack can
                    // run several times for one call.
                    valueCallBack.onSuccess(messages)
                    // A short page (fewer than 200, or none) ends the loop; if no cursor was read,
                    // the next request goes out with 0.
                    if (chatMsgs?.size == 200){
                        fetchMessagesPage(lastId?.toLong() ?: 0L, conversationId, chatType, startTime, endTime,callBack,valueCallBack)
                    }else{
                        callBack.onSuccess()
                    }
                }else{
                    val error = ErrorMapper.toException(response?.errorBody())
                    callBack.onError(error.errorCode, error.localizedMessage)
                }
            }
        })
    }

    /**
     * Sends a recall frame for msg; msg.msgId must be numeric, since it is converted with toLong.
     */
    override fun aysncRecallMessage(msg: EMMessage, cb: EMCallBack) {
        val curTimeMills = System.currentTimeMillis()
        val recallMessage = EMMessage.createRecallSendMessage(
            msg.from, msg.to, curTimeMills.toString(), msg.chatType)
        recallMessage.messageStatusCallback = cb
        // The recall is tracked under the current millisecond time, the same value given to the
        // recall message as its id.
        pendingMessages[curTimeMills] = recallMessage
        // The frame carries the server id of the recalled message, and cb is settled by the ack, a
        // failure report or the timer.
        sendWithRetry(MessageUtil.buildRecallMsg(recallMessage, msg.msgId.toLong(), userPrefix), curTimeMills, cb)
    }

    fun getUserAccount(): AccountInfo {
        return userAccount
    }

    /**
     * Errors go to the message's own status callback, if any, and nothing is downloaded for
     * non-file bodies or an empty remote URL.
     */
    override fun downloadAttachment(msg: EMMessage) {
        val callback = msg.messageStatusCallback
        if (msg.body !is EMFileMessageBody) {
            callback?.onError(1, "not file msg")
            return
        }
        val fileMsgBody = msg.body as EMFileMessageBody
        if (TextUtils.isEmpty(fileMsgBody.remoteUrl)) {
            callback?.onError(1, "remoteUrl empty")
            return
        }
        // URLs outside the SDK file server go through the generic downloader; those on it go
        // through downloadInner.
        if (fileMsgBody.remoteUrl?.startsWith(EMSDKUtils.getFileBaseUrl(userAccount)) != true) {
            downloadFile(msg)
        } else {
            downloadFileInner(msg, callback)
        }
    }

    /**
     * The local file name is taken from the body's localUrl, so that path must already be set.
     */
    private fun downloadFile(msg: EMMessage) {
        val callback = msg.messageStatusCallback
        val fileMsgBody = msg.body as EMFileMessageBody
        // Marked DOWNLOADING before the request, so the body shows the state even before the first
        // progress update.
        fileMsgBody.downloadStatus = EMDownloadStatus.DOWNLOADING.ordinal
        val localUrl = (msg.body as EMFileMessageBody).localUrl
        val fileName = File(localUrl).name
        NetFileUtil.download(body = fileMsgBody, fileName = fileName, downOb = ThrottledFileDownloadObserver(callback, msg))
    }

    /**
     * Same steps as downloadFile, but through NetFileUtil.downloadInner with
     * FileMessageDownloadObserver.
     */
    private fun downloadFileInner(msg: EMMessage, callback: EMCallBack?) {
        val fileMsgBody = msg.body as EMFileMessageBody
        val localUrl = fileMsgBody.localUrl
        val fileName = File(localUrl).name
        fileMsgBody.downloadStatus = EMDownloadStatus.DOWNLOADING.ordinal
        NetFileUtil.downloadInner(fileMsgBody, fileName, FileMessageDownloadObserver(callback, msg))
    }

    /**
     * Fetches the image thumbnail to the file name of thumbnailLocalPath; an empty remote path
     * marks the thumbnail FAILED and reports error code 1.
     */
    override fun downloadThumbnail(msg: EMMessage) {
        val callback = msg.messageStatusCallback
        if (msg.body !is EMImageMessageBody) {
            callback?.onError(1, "not EMImageMessageBody msg")
            return
        }
        val imgMsgBody = msg.body as EMImageMessageBody
        if (TextUtils.isEmpty(imgMsgBody.thumbnailRemotePath)) {
            (msg.body as EMImageMessageBody).thumbDownloadStatus = EMDownloadStatus.FAILED.ordinal
            callback?.onError(1, "thumbnailRemotePath empty")
            return
        }
        // Only the name of thumbnailLocalPath is passed on, not its directory.
        val thumbFileName = File(imgMsgBody.thumbnailLocalPath).name
        val url = imgMsgBody.thumbnailRemotePath
        val downObserver = ImageThumbDownloadObserver(msg, callback)
        NetFileUtil.downloadImageThumb(
            url = url, fileName = thumbFileName, downOb = downObserver)
    }

    /**
     * Counterpart of downloadThumbnail for video bodies; its errors use code -1 where the image
     * version uses 1.
     */
    override fun downloadVideoThumbnail(msg: EMMessage) {
        val callback = msg.messageStatusCallback
        if (msg.body !is EMVideoMessageBody) {
            callback?.onError(-1, "not EMVideoMessageBody msg")
            return
        }
        val videoMsgBody = msg.body as EMVideoMessageBody
        if (TextUtils.isEmpty(videoMsgBody.thumbnailRemotePath)) {
            (msg.body as EMVideoMessageBody).thumbDownloadStatus = EMDownloadStatus.FAILED.ordinal
            callback?.onError(-1, "thumbnailRemotePath empty")
            return
        }
        // Video thumbnails use the same image-thumbnail downloader as images.
        val thumbFileName = File(videoMsgBody.thumbnailLocalPath).name
        NetFileUtil.downloadImageThumb(
            url = videoMsgBody.thumbnailRemotePath,
            fileName = thumbFileName,
            downOb = VideoThumbDownloadObserver(callback, msg))
    }

    //同步分页拉取消息
    override fun fetchHistoryMessages(conversationId: String, chatType: EMMessage.ChatType, pageSize: Int, msgId: String?): MutableList<EMMessage> {
        // A missing or non-numeric msgId becomes 0 here, where the async version sends null.
        val params = MessagesQuery(toId = conversationId,
                msgType = chatType.ordinal,
                limit = pageSize,
                msgId = msgId?.toLongOrNull() ?: 0)
        val call: Call<Response<ChatMsgs>> = ImApi.ApiClient.api.getUserMessages(userAccount.appKey,
                userAccount.tenantId,
                userAccount.deviceId,
                userAccount.account, params)
        val messages = mutableListOf<EMMessage>()
        try {
            // Blocks the calling thread until the HTTP call ends, so on Android it must not run on
            // the main thread.
            val response = call.execute()
            // An unsuccessful response gives an empty list rather than an error.
            if (!response.isSuccessful) {
                return messages
            }
            val result = response.body()!!
            val chatMsgs = result.data.chatMsgs
            // A null list is skipped, so the empty messages list is returned.
            chatMsgs?.forEach { chatMsg ->
                val data = Base64.decode(chatMsg.content, Base64.DEFAULT)
                try {
                    val iAm = userAccount.account != stripUserPrefix(MsgSt.parseFrom(data).fromId)
                    //Msgs.parse不带fdset在后面消息转结构时数据丢失
                    val msgSt = MsgSt.parseFrom(MsgSt.parseFrom(data).toByteArray())
                    val message = MessageUtil.chatMsgToJzMessage(iAm, msgSt, SUCCESS, true)
                    messages.add(message)
                } catch (e1: Exception) {
                    EMLog.e(TAG, " Core Msgs.parse Exception ${e1.message} ")
                    // One bad entry fails the whole fetch; the outer catch wraps this again as
                    // EMException with code 1.
                    throw EMException(e1.localizedMessage, 1)
                }
            }
            return messages
        }catch (e: Exception){
            throw EMException(e.localizedMessage, 1)
        }
    }

    /**
     * Blocking-style name, but it only starts the async recall; a message without a callback gets
     * SilentEMCallBack so a non-null callback is always passed.
     */
    override fun recallMessage(msg: EMMessage) {
        val callback = msg.messageStatusCallback
        aysncRecallMessage(msg, callback ?: SilentEMCallBack())
    }

    override fun removeAllMessageListeners() {
        messageListeners.clear()
    }

    override fun removeMessageListener(listener: EMMessageListener) {
        messageListeners.remove(listener)
    }

    //重发待确认的消息
    override fun sendBatchMsg() {
        // Copied inside the map's lock, since iterating a synchronizedMap needs it. Keeps only
        // entries sent by this account and with keys above MsgTypeEnum.values().size, which leaves
        // out small keys in the range of control-message ordinals.
        val reSendMsgs = synchronized(pendingMessages) { pendingMessages.filter { it.value.from.startsWith(userAccount.account) }.filter { it.key > MsgTypeEnum.values().size } }

        // Rebuilds the frames from the stored messages, using the current user prefix.
        val sendCmds: MutableList<MsgSt> = reSendMsgs.map { MessageUtil.buildChatMsg(it.value, userPrefix) }.toMutableList()
        //每40条打包发送一次
        EMLog.i(TAG, "Core sendBatchMsg reSendMsgs size is ${sendCmds.size} ")
        // An empty list: with size 0 the initializer never runs, so last() is not called even when
        // there is nothing to resend.
        val limitBuildSend = MutableList<MsgSt>(0){sendCmds.last()}
        sendCmds.forEach {
            limitBuildSend.add(it)
            val index = sendCmds.indexOf(it)
            // Sends after every 40th frame and after the last one; for example, 85 frames go out
            // at indexes 39, 79 and 84 as batches of 40, 40 and 5.
            if ((index+1) % 40 == 0 || index+1 == sendCmds.size) {
                EMLog.i(TAG, "Core sendBatchMsg index is $index,msgSt:$it")
                val bachMsg = MessageUtil.buildBatchMsg(limitBuildSend)
                // Batches go straight to the service without new retry timers, and the entries
                // stay in pendingMessages until acks remove them.
                connector.getChatService().nativeSendMessage(bachMsg.toByteArray())
                limitBuildSend.clear()
            }
        }
    }

    /**
     * Always returns 0; the real outcome arrives later through msg.messageStatusCallback.
     */
    override fun sendMessage(msg: EMMessage): Int {
        // A file body with no remote URL is uploaded first and sent only when the upload succeeds;
        // otherwise it is sent at once.
        if (msg.body is EMFileMessageBody) {
            val fileMsgBody = msg.body as EMFileMessageBody
            if (TextUtils.isEmpty(fileMsgBody.remoteUrl)) {
                //中间文件没上传
                uploadFileMessage(msg, object : EMCallBack {
                    override fun onError(code: Int, error: String) {
                        msg.status = FAIL
                        val callback = msg.messageStatusCallback
                        callback?.onError(1, "文件上传失败")
                    }

                    override fun onProgress(progress: Int, proMsg: String) {
                        EMLog.i(TAG, "Core onProgress progress : $progress")
                        val callback = msg.messageStatusCallback
                        callback?.onProgress(progress, proMsg)
                    }

                    override fun onSuccess() {
                        EMLog.i(TAG, "Core sendMessage file emMessage is ${msg}")
                        // Image size is read from the local file just before sending, so width and
                        // height go out in the frame.
                        if (msg.body is EMImageMessageBody) {
                            val imageMsgBody = msg.body as EMImageMessageBody
                            val localUrl = imageMsgBody.localUrl
                            val point = ImageUtils.getImageWidthAndHeight(localUrl!!)
                            imageMsgBody.width = point.x
                            imageMsgBody.height = point.y
                        }
                        sendChatMessage(msg)
                    }
                })
            } else {
                sendChatMessage(msg)
            }
        } else {
            sendChatMessage(msg)
        }
        return 0
    }

    /**
     * Sends a prebuilt heartbeat, login or logout frame; its timer uses the type's ordinal as key,
     * which handleControlAck later disposes.
     */
    override fun sendMessage(msgStType: MsgTypeEnum, byteArray: ByteArray, callback: EMCallBack?): Int {
        // A null callback returns -1 without sending anything; for other types the callback is
        // still stored, but nothing is sent and -1 is returned.
        callback?.let {cb->
            sendCallbacks[msgStType] = cb
            when (msgStType) {
                MsgTypeEnum.HEARTBEAT -> {
                    val presenceMsg = MsgSt.parseFrom(byteArray)
                    sendWithRetry(presenceMsg, msgStType.ordinal.toLong(), cb)
                    return 0
                }
                MsgTypeEnum.LOGIN -> {
                    val presenceMsg = MsgSt.parseFrom(byteArray)
                    sendWithRetry(presenceMsg, msgStType.ordinal.toLong(), cb)
                    return 0
                }
                MsgTypeEnum.LOGOUT -> {
                    val presenceMsg = MsgSt.parseFrom(byteArray)
                    sendWithRetry(presenceMsg, msgStType.ordinal.toLong(), cb)
                    return 0
                }
                else ->{
                    //目前只支持发送心跳、登录、登出消息
                }
            }
        }
        // Reached when the callback is null or the type is not supported.
        return -1
    }

    override fun setVoiceMessageListened(msg: EMMessage) {
        //暂无实现
    }

    /**
     * A null, empty or missing path reports code 1 without any request.
     */
    override fun uploadLogFile(logFilePath: String?, cb: EMCallBack) {
        if (TextUtils.isEmpty(logFilePath)) {
            cb.onError(1, "日志文件不存在")
            return
        }
        val file = File(logFilePath)
        if (!file.exists()) {
            cb.onError(1, "日志文件不存在")
            return
        }
        // The whole file goes into one multipart part named "file"; UploadFileRequestBody gets
        // null as its second argument.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val fileBody = MultipartBody.Part.createFormData("file", file.name, UploadFileRequestBody(requestFile, null))
        val api = ImApi.ApiClient.api
        // The user id sent is the user prefix followed by the account name.
        val userId = "${userAccount.tenantId}_${userAccount.deviceId}_${userAccount.account}"
        api.uploadLogFile(userId = userId, file = fileBody).enqueue(RetrofitCallbackAdapter(cb, cb))
    }

    /**
     * Sender is forced to this account before the frame is built.
     */
    private fun sendChatMessage(message: EMMessage) {
        EMLog.i(TAG, "Core sendMessage emMessage is $message")
        message.from = userAccount.account
        // Registered before the send, so an ack that arrives quickly still finds the message;
        // msgId must be numeric.
        pendingMessages[message.msgId.toLong()] = message
        val msgSt = MessageUtil.buildChatMsg(message, userPrefix)
        EMLog.i(TAG, "Core sendMessage msgSt is $msgSt")
        val callback = message.messageStatusCallback
        sendWithRetry(msg = msgSt, msgId = message.msgId.toLong(), callback = callback)
    }

    //视频消息先上传缩略图,成功后再上传视频文件
    private fun uploadVideoThumbnail(msg: EMMessage, callback: EMCallBack) {
        // Guards against non-video messages because the cast below assumes a video body.
        if (msg.type != VIDEO) {
            callback.onError(1, "not video msg")
            return
        }
        // The thumbnail is uploaded as an image body that points at the local thumbnail file.
        val thumbnailLocalPath = (msg.body as EMVideoMessageBody).thumbnailLocalPath
        val thumbBody = EMImageMessageBody()
        thumbBody.localUrl = thumbnailLocalPath
        // sendOrigin is set to true on this temporary image body before it is handed to
        // NetFileUtil.upload.
        thumbBody.sendOrigin = true
        NetFileUtil.upload(thumbBody, object : EMValueCallBack<EMFile?> {
            override fun onError(errorCode: Int, errorMsg: String) {
                EMLog.e(TAG, "Core uploadVideo errorCode:$errorCode $errorMsg")
                callback.onError(1, "上传缩略图失败")
            }

            // A missing file or an empty thumbnailsUrl counts as failure, even though the upload
            // reported success.
            override fun onSuccess(file: EMFile?) {
                if (file != null && !TextUtils.isEmpty(file.thumbnailsUrl)) {
                    EMLog.i(TAG, "Core uploadVideo onSuccess EMFile $file ,thumbnailsUrl:${file.thumbnailsUrl} ")
                    (msg.body as EMVideoMessageBody).thumbnailRemotePath = buildDownloadUrl(file.thumbnailsUrl, file.fileName)
                    // Re-enters uploadFileMessage; the thumbnail path is now set, so this time it
                    // goes on to upload the video.
                    uploadFileMessage(msg, callback)
                    return
                }
                EMLog.e(TAG, "上传缩略图失败 文件为空")
                callback.onError(1, "上传缩略图失败 文件为空")
            }
        })
    }

    /**
     * Upload stage before sending: callback.onSuccess is the signal to send, and any error means
     * the message is not sent.
     */
    private fun uploadFileMessage(msg: EMMessage, callback: EMCallBack) {
        // A video with no remote thumbnail goes through uploadVideoThumbnail, which calls back
        // into this method afterwards.
        if (msg.type == VIDEO) {
            val thumbnailRemotePath = (msg.body as EMVideoMessageBody).thumbnailRemotePath
            EMLog.i(TAG, "Core uploadFile video thumbnailRemotePath:$thumbnailRemotePath ")
            if (TextUtils.isEmpty(thumbnailRemotePath)) {
                uploadVideoThumbnail(msg, callback)
                return
            }
        }
        // localUrl must be set; length() is 0 for a path that does not exist, so such a file never
        // takes the large-file route.
        val localFile = File((msg.body as EMFileMessageBody).localUrl)
        //超过8M的文件走大文件上传
        if (msg.type == EMMessage.Type.FILE && localFile.length() > 8388608) {
            // Only FILE messages use the large-file route; large images or videos still go through
            // the normal upload.
            NetFileUtil.uploadBigFile(localFile, object : EMProgressValueCallBack<EMFile?> {
                private var lastProgress = 0

                override fun onProgress(current: Long, total: Long) {
                    // Percent of total; for example, 3,000,000 of 10,000,000 bytes gives 30.
                    val tempProgress = (current.toDouble() / (total.toDouble() / 100.0)).toInt()
                    Log.i(TAG, "Core tempProgress $tempProgress")
                    if (lastProgress != tempProgress) {
                        lastProgress = tempProgress
                        // Capped at 99, so 100 is never reported; completion is signalled only by
                        // onSuccess. Updates are sent only when the whole percent changes.
                        val progress = Math.min(99, tempProgress)
                        msg.setProgress(progress)
                        callback.onProgress(progress, "")
                    }
                }

                // A null file throws at the !! below.
                override fun onSuccess(file: EMFile?) {
                    val fileMsgBody = msg.body as EMFileMessageBody
                    fileMsgBody.remoteUrl = buildDownloadUrl(file!!.fileUrl, file.fileName)
                    if (TextUtils.isEmpty(fileMsgBody.fileName)) {
                        fileMsgBody.fileName = localFile.name
                    }
                    if (msg.body is EMImageMessageBody) {
                        (msg.body as EMImageMessageBody).thumbnailRemotePath = buildDownloadUrl(file.thumbnailsUrl, localFile.name)
                    }
                    callback.onSuccess()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    callback.onError(errorCode, errorMsg)
                }
            })
            return
        }
        // The check guards the cast; for a non-file body, callback never fires at all.
        if (msg.body is EMFileMessageBody) {
            NetFileUtil.upload(msg.body as EMFileMessageBody, object : EMValueCallBack<EMFile?> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    EMLog.e(TAG, "Core upload onError errorCode:$errorCode  $errorMsg")
                    callback.onError(errorCode, errorMsg)
                }

                // The download URL is built before onSuccess, so the frame sendChatMessage builds
                // carries it.
                override fun onSuccess(file: EMFile?) {
                    EMLog.i(TAG, "Core upload onSuccess EMFile:$file")
                    val fileMsgBody = msg.body as EMFileMessageBody
                    fileMsgBody.remoteUrl = buildDownloadUrl(file!!.fileUrl, file.fileName)
                    if (TextUtils.isEmpty(fileMsgBody.fileName)) {
                        fileMsgBody.fileName = localFile.name
                    }
                    // An image's thumbnail link uses the uploaded file's name for its extension.
                    if (msg.body is EMImageMessageBody) {
                        (msg.body as EMImageMessageBody).thumbnailRemotePath = buildDownloadUrl(file.thumbnailsUrl, file.fileName)
                    }
                    callback.onSuccess()
                }
            }, SendProgressListener(msg, callback))
        }
    }

    /**
     * @param second 重试间隔,秒为单位
     * @param callback 最终的回调
     */
    private fun sendWithRetry(msg: MsgSt, msgId: Long, callback: EMCallBack?, second: Long = RETRY_SECOND){
        // Resends allowed before timing out: 1 with retry enabled, 0 without.
        val retryTimes = if (userAccount.isRetryEnabled) 1L else 0L
        val bytes = msg.toByteArray()
        // With no connector, the send fails at once with code 1 and no timer is started.
        if (!::connector.isInitialized) {
            callback?.onError(1, "sdk未初始化")
            return
        }
        // A result of -1 from the native send is the only value the check below treats as failure.
        val nativeSendResult = connector.getChatService().nativeSendMessage(bytes)
        EMLog.i(TAG, "Core SendMsg invoke nativeSendMessage result:$nativeSendResult,timeOutObservable:${retryTasks.size}")
        //开启重传时即使底层返回错误也启动定时器
        if (userAccount.isRetryEnabled || nativeSendResult != -1 && retryTasks.isEmpty()) {
            // Runs when retry is enabled, or else when the native send did not return -1 and no
            // other timer is running. Ticks are 0, 1, 2 at 5, 10 and 15 seconds: with retry
            // enabled, ticks 0 and 1 resend and tick 2 times out; without it, tick 0 resends and
            // tick 1 times out.
            val observable = Observable.interval(RETRY_START, second, TimeUnit.SECONDS)
            val timeOutObservable = observable.compose().subscribe({ t1 ->
                EMLog.i(TAG, "Core RetrySendMsg interval it:$t1 ")
                // Resends the same bytes captured at the first send.
                if (t1 <= retryTimes){
                    //未超过重传次数时重发
                    connector.getChatService().nativeSendMessage(bytes)
                } else {
                    // Reached only when t1 exceeds retryTimes, so handleSendTimeout's own check
                    // always holds on this path.
                    handleSendTimeout(msgId, t1, retryTimes,callback)
                }
            }, {
                //定时器异常
                EMLog.w(TAG, "Core sendMsgAndRetry Consumer Throw ${it.message} ")
                // The timer is removed after a timer error, so callback hears no more from this
                // send through the timer.
                callback?.onError(EMError.TIMER_ERROR.value, "超时失败,定时器异常")
                cancelRetryTask(msgId)
            })
            // Stored under msgId so that acks, failures and timeouts can find and dispose this
            // timer; a later send with the same id replaces the entry without disposing the older
            // timer.
            retryTasks[msgId] = timeOutObservable
        }
    }

    //发送超时: 开启重传时标记失败并回调,否则触发重连
    private fun handleSendTimeout(
        msgId: Long, t1: Long, retryTimes: Long, callback: EMCallBack?
    ) {
        // With retry enabled, the message is dropped from pendingMessages, marked FAIL and
        // reported with the HEARTBEAT_TIMEOUT code.
        if (userAccount.isRetryEnabled) {
            val emMessage = pendingMessages.remove(msgId)
            emMessage?.status = FAIL
            if (t1 > retryTimes) {callback?.onError(EMError.HEARTBEAT_TIMEOUT.value, "超时发送失败")}
        } else {
            // Without retry, an unanswered message that is still pending, or an unanswered
            // heartbeat, makes the service disconnect; no callback is called on this path.
            if (pendingMessages[msgId] != null || msgId == MsgTypeEnum.HEARTBEAT.ordinal.toLong()) {
                connector.getChatService().disConnect()
            }
        }
        // Always disposes the timer, so no tick arrives after a timeout.
        cancelRetryTask(msgId)
    }

    /**
     * Removing before disposing means a second call for the same id finds nothing and does
     * nothing.
     */
    private fun cancelRetryTask(msgId: Long) {
        retryTasks.remove(msgId)?.also {
            if (!it.isDisposed){
                EMLog.i(TAG, "Core should disposable is :$it")
                it.dispose()
            }
        }
    }

    /**
     * @param success 是否底层返回成功回包
     */
    private fun handleControlAck(msgSt: MsgSt, success: Boolean = true): Boolean {
        // Settles heartbeat, login and logout sends, whose keys are enum ordinals, not message
        // ids.
        EMLog.i(TAG, "Core onControl success:$success, msgSt is $msgSt")
        // A heartbeat reply is recognized by the frame's own type and is always OK; other replies
        // take type and code from the ack body.
        val isHeartBeat = msgSt.msgType == HEARTBEAT
        val key = if (isHeartBeat) HEARTBEAT else msgSt.ser2CliAckMsg.msgType
        val error = if (isHeartBeat) AckCodeEnum.OK else  msgSt.ser2CliAckMsg.code

        // Only these three types have entries in sendCallbacks.
        if (isHeartBeat|| key == LOGIN || key == LOGOUT) {
            // Removed before it is called, so a repeated reply finds no callback.
            val cb = sendCallbacks.remove(key)
            if (success) {
                if (error == AckCodeEnum.OK){
                    cb?.onSuccess()
                }else{
                    val err = msgSt.ser2CliAckMsg.code
                    cb?.onError(error.ordinal, msgSt.ser2CliAckMsg.toString())
                }
            } else {
                cb?.onError(-1, "发送失败")
            }
            // Matches the ordinal key that sendMessage(MsgTypeEnum, ...) gave sendWithRetry.
            retryTasks.remove(key.ordinal.toLong())?.also {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            // Every path returns false, so the caller also looks up pendingMessages for the same
            // frame.
            if (isHeartBeat) return false
            return false
        }
        return false
    }

    /**
     * The retry timer waits RETRY_START seconds for its first tick, then ticks every RETRY_SECOND
     * seconds.
     */
    companion object {
        //重试间隔时间,首次检测在5秒后
        private const val RETRY_START = 5L
        private const val RETRY_SECOND = 5L
        private const val TAG = "ChatManagerImpl"
    }
}
