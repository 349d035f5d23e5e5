/*
 * Bridges a native library and Kotlin listeners. Native code calls `callback` with an event index,
 * a status integer and protobuf bytes; the class parses those bytes and routes them to the
 * message, connection, group or conference listener. Each incoming server batch goes through
 * `dispatch`, which handles every MsgSt by type and skips chat and group-change messages whose
 * server id was seen recently. It then sends one receipt for the collected ids back through
 * `sendMessage`. Connection state lives in a volatile field that native socket events, login acks
 * and kickouts all update.
 */
package com.fenmelix.sdk.core

import android.content.Context
import android.util.Log

import com.fenmelix.sdk.core.cb.IConnectCallBack
import com.fenmelix.sdk.core.cb.IMessageListener
import com.fenmelix.sdk.core.group.GroupChangeListenerRemote
import com.fenmelix.sdk.core.meeting.IConfListener
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.protobuf.ImComm
import com.fenmelix.sdk.protobuf.ImComm.AckCodeEnum
import com.fenmelix.sdk.protobuf.ImComm.ContentTypeEnum
import com.fenmelix.sdk.protobuf.ImComm.MsgSt
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum
import com.fenmelix.sdk.protobuf.ImComm.ServerSendMsgs
import com.fenmelix.sdk.protobuf.MessageUtil

import java.util.AbstractQueue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * android与jni之间数据通信，java层与底层通信数据均采用probuf进行序列化和反序列化
 */
class ImNative(val ctx: Context) {

    //消息监听器
    @Volatile private var mMessageListener: IMessageListener? = null
    //连接监听器
    @Volatile private var mConnectCallBack: IConnectCallBack? = null
    //群组监听器
    @Volatile private var groupChangeListener: GroupChangeListenerRemote? = null
    //会议监听器
    @Volatile private var confListener: IConfListener? = null
    /**
     * Null means no state has been recorded yet; the public getConnectState() reports that as
     * UNCONNECTED.
     */
    @Volatile private var connectState: LoginState? = null

    /**
     * Server ids of recently dispatched messages, stored as strings. msgDispatchBefore caps the
     * queue at COUNT_MAXT entries and evicts the oldest first.
     */
    val msgIds = ConcurrentLinkedQueue<String>();


    companion object{

        const val TAG = "ImNative"

        init {
            // Loads the native library when the class is initialized, before the instance
            // initializer calls the external setCallback.
            System.loadLibrary("native-lib")
        }

        /**
         * With 5, an id is only recognised as a repeat while it is among the last five recorded.
         * For example, after ids 1 to 5, id 6 evicts 1, and a later 1 is dispatched again.
         */
        const val COUNT_MAXT = 5
    }


    /**
     * 进行相应接口的回调
     */
    private fun dispatch(msgs: ImComm.ServerSendMsgs){
        //接收msg回执包
        val ackMsgs = mutableListOf<Long>()

        for (msgSt in msgs.msgContentList) {
            val msgType = msgSt.msgType
            when (msgType) {

                // ACK messages are never added to the receipt list.
                ImComm.MsgTypeEnum.ACK -> {
                    dispatchAckMsg(msgSt)
                }
                ImComm.MsgTypeEnum.PRICHAT, ImComm.MsgTypeEnum.GROUPCHAT -> {
                    // The receipt is recorded even for a repeat, so a redelivered message is
                    // acknowledged again but not dispatched again.
                    ackMsgs.add(msgSt.serverMsgId)
                    if (!msgDispatchBefore(msgIds, msgSt.serverMsgId)) {
                        try {
                            dispatchChatMsg(msgSt)
                        } catch (e: Exception) {
                            // Forgetting the id lets a redelivery be dispatched again. The rethrow
                            // ends the loop, so no receipt is sent for this batch; callback
                            // catches and logs it.
                            msgIds.remove(msgSt.serverMsgId.toString())
                            throw e
                        }
                    }

                }
                ImComm.MsgTypeEnum.GROUPCHANGE -> {
                    ackMsgs.add(msgSt.serverMsgId)
                    if (!msgDispatchBefore(msgIds, msgSt.serverMsgId)) {
                        // Uses the same repeat check as chat. Only the group-change part is
                        // serialized, with the server id passed separately.
                        groupChangeListener?.onGroupChange(msgSt.serverMsgId,
                                msgSt.groupChangeMsg.toByteArray())
                    }
                }

                ImComm.MsgTypeEnum.KICKOUT -> {
                    // Stores KICKOUT directly, bypassing the repeat filter in
                    // handleConnectStateChange. It passes the kick type's ordinal as the second
                    // argument and records no receipt.
                    setConnectState(LoginState.KICKOUT)
                    mConnectCallBack?.onConnectState(LoginState.KICKOUT.ordinal,
                            msgSt.kickoutMsg.kickType.ordinal
                    )
                }
                ImComm.MsgTypeEnum.CONFMSG -> {
                    // Conference messages are acknowledged but not checked for repeats.
                    ackMsgs.add(msgSt.serverMsgId)
                    confListener?.onConfMsg(msgSt.toByteArray())

                }
                ImComm.MsgTypeEnum.HEARTBEAT -> {
                    EMLog.i(TAG, "${"Core dispatch MsgTypeEnum.HEARTBEAT "}")
                    // Heartbeats reach the message listener through onAckReceived and get no
                    // receipt.
                    mMessageListener?.onAckReceived(msgSt.toByteArray())
                }

                else -> {
                }
            }

        }
        //msg已收到回执
        if (ackMsgs.isNotEmpty()) {
            // One receipt covers every acknowledged id in the batch.
            val bytes = MessageUtil.buildReceivedAckMsgs(ackMsgs).toByteArray()
            sendMessage(bytes)
        }
    }


    private fun dispatchAckMsg(st: ImComm.MsgSt) {
        EMLog.i(TAG, "${"Core dispatchAckMsg : " + st + ",msgType ;" + st.msgType}")
        // Branches on the type of the message being acknowledged, not on the outer ACK type.
        when (st.ser2CliAckMsg.msgType) {
            MsgTypeEnum.LOGIN -> {
                // A failed login maps to CONNECTED, meaning the socket is up but not logged in.
                handleConnectStateChange(if (st.ser2CliAckMsg.code == AckCodeEnum.OK)
                    LoginState.OK else LoginState.CONNECTED
                )
                if (st.ser2CliAckMsg.code == AckCodeEnum.OK) {
                    EMLog.i(TAG, "${"Core MsgTypeEnum.LOGIN  OK"}")
                    connectState = LoginState.OK
                }
                mMessageListener?.onAckReceived(st.toByteArray())
            }
            MsgTypeEnum.LOGOUT -> {
                mMessageListener?.onAckReceived(st.toByteArray())
            }

            MsgTypeEnum.PRICHAT, MsgTypeEnum.GROUPCHAT -> {
                mMessageListener?.onAckReceived(st.toByteArray())
            }
            MsgTypeEnum.ACK -> {

            }
            MsgTypeEnum.ENTERFOREGROUND -> {
            }
            MsgTypeEnum.ENTERBACKGROUND -> {
            }
            else -> {
                EMLog.i(TAG, "未知消息的的ACK，clientMsgId" + st.clientMsgId)
            }

        }
    }


    private fun dispatchChatMsg(st: ImComm.MsgSt) {
        Log.i(TAG, "Core dispatchChatMsg :" + st)
        when (st.chatMsg.contentType) {
            ContentTypeEnum.READED -> {
                mMessageListener?.onMessageRead(st.toByteArray())
            }
            ContentTypeEnum.RECALL -> {
                // The copy carries the recalled message's server id in place of the recall
                // notice's own id, so the listener receives the id of the message to remove.
                val recalled = st.toBuilder().setServerMsgId(st.chatMsg.recallContent.serverMsgId).build()
                mMessageListener?.onMessageRecalled(recalled.toByteArray())
            }
            ContentTypeEnum.CMDCONT -> {
                mMessageListener?.onCmdMessageReceived(st.toByteArray())
            }
            else -> {
                EMLog.i(TAG, "Core msgSt.chatMsg.contentType " + st.chatMsg.contentType)
                // Any content type not matched above is delivered as an ordinary message, with its
                // ordinal as the second argument.
                mMessageListener?.onMessageReceived(st.toByteArray(), st.chatMsg.contentType.ordinal)
            }
        }
    }

    private fun getConnectState(i: Int): LoginState {
        // `i` must be a valid SocketState index or values() throws. The exhaustive `when` maps
        // each SocketState constant to a LoginState.
        val socketState = SocketState.values()[i]
        return when (socketState) {
            SocketState.ClosingState, SocketState.UnconnectedState ->
                LoginState.UNCONNECTED

            SocketState.CONNECTED ->
                LoginState.CONNECTED

            SocketState.ConnectingState, SocketState.HostLookupState ->
                LoginState.CONNECTING

        }
    }

    private fun handleConnectStateChange(connectState: LoginState) {
        EMLog.i(TAG, "${"Core handleConnectStateChange old connectState :" + this.connectState + " new mLoginState:" +
                connectState
                + " "}")
        // A repeated state is dropped only when its ordinal is at or below CONNECTED. A second
        // CONNECTED is ignored, while a repeat of any later-ranked state is reported again.
        if (this.connectState == connectState && connectState.ordinal <= LoginState.CONNECTED.ordinal) {
            return
        }
        EMLog.i(TAG, "${"Core handleConnectStateChange dispatch onConnectState  mConnectCallBack:" +
                (mConnectCallBack)}")
        this.connectState = connectState
        try {
            // Listener failures are logged so a broken callback cannot stop the state update,
            // which is already stored.
            mConnectCallBack?.onConnectState(connectState.ordinal, 0)
        } catch (e: Exception) {
            EMLog.w(TAG, "${"Core handleConnectStateChange Exception " + e.message + "  "}")
        }
    }

    /**
     * 调用方法的事件回调处理
     */
    fun callback(i: Int, i1: Int, bytes: ByteArray?){

        // The event index must lie within EventType, or values() throws before any handling.
        EMLog.i(TAG, "Core ImNative event:" + i + " info " + EventType.values()[i] + ",enumType:" + i1)

        when (EventType.values()[i]) {
            EventType.EVENT_CONNECT -> {
                // A status of 0 means the connect succeeded; any other value is treated as
                // unconnected.
                val newState = if (i1 == 0) LoginState.CONNECTED else LoginState.UNCONNECTED
                handleConnectStateChange(newState)
            }

            EventType.EVENT_SEND -> {
                val sendState = if (i1 == 0) SendState.SENT else SendState.FAILED
                val msgSt: ImComm.MsgSt
                try {
                    // Unparseable bytes are logged and the event is dropped.
                    msgSt = MsgSt.parseFrom(bytes)
                } catch (e: Exception) {
                    EMLog.e(TAG, "Core Event.EVENT_SEND SendState msgSt Exception :" + e.message)
                    return
                }
                EMLog.i(TAG, "Core Event.EVENT_SEND SendState msgSt is :" + msgSt)
                // Only failed sends reach the listener; a successful send is just logged.
                if (sendState == SendState.FAILED) {
                    mMessageListener?.onMsgSendFailed(msgSt.toByteArray())
                }
            }

            EventType.EVENT_STATE_CHANGE -> {
                // Here the status integer is a SocketState index, not a success flag.
                val newState = getConnectState(i1)
                handleConnectStateChange(newState)

            }

            EventType.EVENT_MESSAGE -> {
                // An event with no payload is ignored.
                if (bytes != null) {
                    val serverSendMsgs: ServerSendMsgs
                    try {
                        serverSendMsgs = ServerSendMsgs.parseFrom(bytes)
                    } catch (e: Exception) {
                        EMLog.e(TAG, " Core EVENT_MESSAGE Exception " + e.message)
                        return
                    }

                    EMLog.i(TAG, " Core EVENT_MESSAGE msgContentCount " + serverSendMsgs.msgContentCount + " serverSendMsgs:" +
                            serverSendMsgs + " time:" + System.currentTimeMillis()
                    )

                    try {
                        // Catches everything dispatch throws, including the rethrow after a chat
                        // listener failure, so no exception leaves callback.
                        dispatch(serverSendMsgs)
                    } catch (e: Exception) {
                        EMLog.e(TAG, " Core dispatch RemoteException " + e.message)
                    }
                }
            }
            else -> {

            }
        }
    }

    public fun getConnectState(): LoginState = connectState ?: LoginState.UNCONNECTED

    public fun setConnectState(state: LoginState) {
        connectState = state
    }

    /**
     * Returns whether the id was already queued and records it in either case. A repeat is
     * appended again, so the queue can hold the same id twice. When the queue is full, the head is
     * removed before the append, keeping its size at most COUNT_MAXT.
     */
    private fun msgDispatchBefore(queue: AbstractQueue<String>, l: Long): Boolean {
        EMLog.i(TAG, "${"Core msgIdLocalHandle "}")
        val exist = queue.contains(l.toString())
        //最多存储5个
        if(queue.size >= COUNT_MAXT) {
            queue.remove(queue.first())
        }
        queue.add(l.toString())

        return exist
    }

    public fun onUnConnected(){
        // Unlike handleConnectStateChange, this notifies the listener even when the state was
        // already UNCONNECTED.
        setConnectState(LoginState.UNCONNECTED)
        try {
            mConnectCallBack?.onConnectState(LoginState.UNCONNECTED.ordinal, 0)
        } catch (e: Exception) {
            EMLog.w(TAG, "${"Core onUnConnected Exception " + e.message + "  "}")
        }
    }

    /**
     * Passing null detaches the listener, after which message events are dropped silently. The
     * result is always true.
     */
    public fun setMessageListener(ml: IMessageListener?): Boolean {
        EMLog.i(TAG, "Core setMessageListener : $ml")
        mMessageListener = ml
        return true
    }

    public fun setConnectCallBack(ml: IConnectCallBack) {
        mConnectCallBack = ml
    }

    public fun setGroupChangeListener(gl: GroupChangeListenerRemote) {
        groupChangeListener = gl
    }

    public fun setConfListener(cl: IConfListener) {
        confListener = cl
    }



    external fun initialize(): Boolean
    external fun isInitialized(): Boolean
    external fun connect(host: String?, port: Int)
    // 手动断开连接
    external fun disConnect()
    external fun shutdown()
    /**
     * 发送消息
     */
    external fun sendMessage(bytes: ByteArray): Int

    /**
     * 将C++的回调与java进行映射
     */
    external fun setCallback(target:Any, name:String, signature: String): Boolean

    init {
        // The signature (II[B)V describes a method taking two ints and a byte array and returning
        // void, which matches callback.
        setCallback(this, "callback", "(II[B)V")
    }
}
