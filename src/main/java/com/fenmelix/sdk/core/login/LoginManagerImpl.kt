/*
 * Runs an IM session in two stages: login posts the credentials to an HTTP login API, stores the
 * returned token and first server address, and then asks the attached connector to open a TCP
 * connection to that server. The connector reports state changes through connectStateCallback. On
 * CONNECTED it sends the LOGIN message, on OK it starts the heartbeat, and on UNCONNECTED it
 * retries with growing delays before falling back to a full login. Every state is also passed to
 * the registered connection listeners. attachConnector must run before any method that touches
 * connector. The callback from the latest login call receives the results of both stages, mostly
 * posted to the UI thread.
 */
package com.fenmelix.sdk.core.login

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.LoginState
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.bean.QLoginParams
import com.fenmelix.sdk.core.cb.BaseEMCallBack
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.cb.EMConnectionListener
import com.fenmelix.sdk.core.cb.EMError
import com.fenmelix.sdk.core.cb.IConnectCallBack
import com.fenmelix.sdk.core.http.ErrorMapper
import com.fenmelix.sdk.core.http.ImApi
import com.fenmelix.sdk.core.http.modal.Config
import com.fenmelix.sdk.core.http.modal.Response
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.service.IService
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.HandlerHelper
import com.fenmelix.sdk.core.util.NetUtils
import com.fenmelix.sdk.core.util.PathUtil
import com.fenmelix.sdk.core.util.timer.TimerManager
import com.fenmelix.sdk.protobuf.ImComm
import com.fenmelix.sdk.protobuf.MessageUtil

import retrofit2.Call
import retrofit2.Callback

import java.util.concurrent.TimeUnit

private const val TAG = ".LoginManagerImpl"

/**
 * Holds the context and the shared account record; login fills in its token, username, password
 * and options, while kick-outs, FORBIDDEN acks and logout reset it.
 */
class LoginManagerImpl(ctx: Context, ua: AccountInfo) : LoginManager {

    /**
     * Reading this before attachConnector throws UninitializedPropertyAccessException; disConnect
     * catches that, but the other methods do not.
     */
    lateinit var connector: IService

    // stores the connector and registers the connection state callback on it
    fun attachConnector(connector: IService) {
        // Assigned before connect so that state callbacks arriving during or after connect find
        // connector initialized, for example when the heartbeat disconnects.
        this.connector = connector;
        this.connector.connect(connectStateCallback)
    }

    val context = ctx

    val userAccount = ua

    /**
     * Written by forceConnect; only its autoLogin flag is read later, by sendLoginMsg.
     */
    @Volatile
    private var loginParams: LoginManagerParams? = null

    /**
     * Replaced on every login call, including the internal fallback login in connectStateCallback,
     * after which results go to that internal callback instead of the caller's.
     */
    @Volatile
    private var connectCallBack: EMCallBack? = null

    @Volatile
    var connectionListeners: MutableList<EMConnectionListener> = ArrayList()


    /**
     * Holds the lock on this while checking the connector state and calling forceConnect, so
     * concurrent callers are serialized. A connection is started only from UNCONNECTED; OK is
     * replayed as success and KICKOUT as a login-on-another-device error, and any other state gets
     * no callback at all.
     */
    private fun connectTcp(options: EMOptions, userId: String, psw: String, autoLogin: Boolean) {
        synchronized(this) {
            try {
                if (connector.state != LoginState.UNCONNECTED.ordinal) {

                    // Indexing values() by the connector's int assumes it is a valid LoginState
                    // ordinal; an out-of-range value throws and is caught below.
                    EMLog.i(TAG, "Core ConnectTcp current LoginState is ${LoginState.values()[connector.state]} just ignore ")
                    if (connector.state == LoginState.OK.ordinal) {
                        connectCallBack?.onSuccess()
                    } else if (connector.state == LoginState.KICKOUT.ordinal) {
                        connectCallBack?.onError(EMError.USER_LOGIN_ANOTHER_DEVICE.value, EMError.USER_LOGIN_ANOTHER_DEVICE.desc);
                    }
                    return
                }
                forceConnect(autoLogin, userId, psw, options);
            } catch (e: Exception) {
                EMLog.printErrStackTrace(TAG, e, "connectTcp   Exception")
                EMLog.i(TAG, "connectTcp   Exception class : ${e.javaClass.name} ${e.message} ")
            }
        }
    }

    /**
     * Disconnect and the caller's success both run on the UI thread, in that order.
     */
    private fun notifyLogout(back: EMCallBack?) {
        EMLog.i(TAG, "Core onLogout")
        HandlerHelper.postRunnOnUI {
            disConnect()
            back?.onSuccess()
        }
    }

    /**
     * With autoLogin, an empty token or userId means no stored session, so it returns silently.
     * Otherwise it records the params and hands server and port to the connector, whose later
     * state reports drive the login message.
     */
    private fun forceConnect(autoLogin: Boolean, userId: String, psw: String, options: EMOptions) {
        EMLog.i(TAG, "Core forceConnect ")
        if (autoLogin && (userAccount.token.isEmpty() || TextUtils.isEmpty(userId))) {
            EMLog.i(TAG, "Core ConnectTcp autoLogin userId is empty just ignore ")
            return
        }
        loginParams = LoginManagerParams(userId, psw, autoLogin);
        try {
            val server = options.imServer
            val port = options.imPort
            EMLog.i(TAG, "Core forceConnect imServer:$server, port:$port ")
            connector.applyConfig(server, port)
        } catch (e: RemoteException) {
            EMLog.printErrStackTrace(TAG, e, "get RemoteException on connector?.connect")
        }
    }

    /**
     * Receives the ack for the LOGIN message sent by sendLoginMsg. On success the heartbeat starts
     * and loggedIn is set before the UI post flushes batched messages and notifies the caller.
     */
    private val loginCallBack: EMCallBack = object : EMCallBack {
        override fun onSuccess() {
            startHeartBeat();
            userAccount.loggedIn = true
            HandlerHelper.postRunnOnUI {
                EMClient.chatManager().sendBatchMsg()
                connectCallBack?.onSuccess()
            }
        }

        override fun onProgress(code: Int, proMsg: String) {
            HandlerHelper.postRunnOnUI {
                connectCallBack?.onProgress(code, proMsg)
            }
        }

        override fun onError(code: Int, errorMsg: String) {
            HandlerHelper.postRunnOnUI {
                connectCallBack?.onError(code, errorMsg)

                // The ack code is compared with the FORBIDDEN ordinal, so the numeric codes are
                // taken to match the enum order; this case is treated as a login from another
                // device and clears the account.
                if (code == ImComm.AckCodeEnum.FORBIDDEN.ordinal) {
                    notifyAnotherDeviceLogin();
                    userAccount.reset()
                } else {
                    // For other errors the connection is dropped only when autoReconnect is set;
                    // otherwise it is left open.
                    val loginBefor = userAccount.autoReconnect
                    EMLog.i(TAG, "Core send loginMsg failed ,start to disconnect, loginBefor $loginBefor")
                    if (loginBefor) {
                        disConnect()
                    }
                }
            }
        }
    }


    /**
     * The server user name joins three account fields with underscores, e.g. tenantId "t1", appId
     * "a2", username "bob" gives "t1_a2_bob". autoLogin is false when loginParams is still null.
     */
    private fun sendLoginMsg() {
        var autoLogin = loginParams?.autoLogin == true
        var userName = "${userAccount.tenantId}_${userAccount.appId}_${userAccount.username}"
        val buildLoginMsg = MessageUtil.buildLoginMsg(userName, userAccount.password, autoLogin)
        EMLog.i(TAG, "Core Start sendLoginMsg autoLogin:$autoLogin ")
        EMClient.chatManager().sendMessage(ImComm.MsgTypeEnum.LOGIN, buildLoginMsg.toByteArray(), loginCallBack);
    }


    /**
     * Binder-style callback registered on the connector; it owns the pending reconnect timer and
     * the count of consecutive reconnect attempts.
     */
    private val connectStateCallback = object : IConnectCallBack.Stub() {
        var reconnectTask: Disposable? = null;
        @Volatile
        var reconnectCount = 0;

        // Ensures at most one reconnect timer is pending; called when a new one is scheduled and
        // when the connection reaches OK.
        private fun cancelPendingReconnect() {
            if (reconnectTask != null && !reconnectTask!!.isDisposed) {
                EMLog.i(TAG, "Core onConnected cancel reconnect")
                reconnectTask?.dispose();
                reconnectTask = null;
            }
        }

        override fun onConnectState(loginStateId: Int, kickTypeId: Int) {
            val connectState = LoginState.values()[loginStateId]
            Log.i(TAG, "Core onConnectState  loginState:${connectState},logoutState:$kickTypeId  ")
            // The account is reset right away on the calling thread, before the UI post runs.
            if (connectState == LoginState.KICKOUT) {
                userAccount.reset();
            }
            HandlerHelper.postRunnOnUI {
                // reconnectCount is not cleared here; it returns to 0 only when it reaches
                // maxReconnectCount.
                if (connectState == LoginState.OK) {
                    cancelPendingReconnect();
                    connectCallBack?.onSuccess();
                    startHeartBeat()
                } else if (connectState == LoginState.CONNECTED) {
                    sendLoginMsg();
                }
                for (connectionListener in connectionListeners) {
                    when (connectState) {
                        // A plain disconnect is reported with code -1 and a fixed text.
                        LoginState.UNCONNECTED -> connectionListener.onDisconnected(-1, "未连接");
                        LoginState.OK -> connectionListener.onConnected()
                        LoginState.KICKOUT -> {
                            // kickTypeId is read as a KickTypeEnum ordinal; kick types without a
                            // specific error map to SERVER_UNRECOGNIZED.
                            val kickTypeEnum = ImComm.KickTypeEnum.values()[kickTypeId]
                            val error = when (kickTypeEnum) {
                                ImComm.KickTypeEnum.SAMEITEMLOGIN -> EMError.USER_LOGIN_ANOTHER_DEVICE;
                                ImComm.KickTypeEnum.SRVKICKOUT -> EMError.SERVER_SERVICE_KICK;
                                ImComm.KickTypeEnum.SRVDELUSER -> EMError.USER_REMOVED;
                                ImComm.KickTypeEnum.SRVDISABLEUSER -> EMError.SERVER_SERVICE_RESTRICTED;
                                ImComm.KickTypeEnum.CHANGEPWD -> EMError.USER_CHANGEPWD;
                                else -> EMError.SERVER_UNRECOGNIZED;
                            }
                            connectionListener.onDisconnected(error.value, error.desc)
                        }
                        else -> {

                        }
                    }

                }
                // Reconnection is attempted only when a username is stored; the heartbeat timer is
                // stopped first because there is no connection to ping.
                if (connectState == LoginState.UNCONNECTED && !TextUtils.isEmpty(userAccount.username)) {
                    TimerManager.getTimer().cancel();
                    if (userAccount.autoReconnect) {
                        // Example with maxReconnectCount 3: the first drop sets the count to 1 and
                        // waits 2 s, the second sets it to 2 and waits 4 s, and the third reaches
                        // 3, resets the count and runs a full HTTP login instead.
                        reconnectCount++;
                        if (reconnectCount >= userAccount.maxReconnectCount) {
                            val autologinMsg = "自动重连失败${userAccount.maxReconnectCount}，转为自动登录";
                            EMLog.i(TAG, "Core disConnected $autologinMsg");
                            reconnectCount = 0;
                            // If this fallback login fails, one direct autoConnectTcp is tried
                            // from its onError.
                            login(userAccount.username, userAccount.password, object : BaseEMCallBack() {
                                override fun onError(code: Int, errorMsg: String) {
                                    super.onError(code, errorMsg)
                                    autoConnectTcp()
                                }
                            }, true)
                        } else {
                            // Any timer from an earlier drop is cancelled before the new one is
                            // scheduled.
                            cancelPendingReconnect();
                            // retry after a delay that grows with the number of attempts
                            reconnectTask = Observable.timer(reconnectCount * 2L, TimeUnit.SECONDS).subscribe(object : Consumer<Long?> {
                                @Throws(Exception::class)
                                override fun accept(aLong: Long?) {
                                    EMLog.i(TAG, "Core autoConnectTcp...$aLong")
                                    // Without a network the attempt is skipped, and nothing is
                                    // rescheduled until another UNCONNECTED state arrives.
                                    if (NetUtils.hasNetwork(context)) {
                                        autoConnectTcp()
                                    }
                                }
                            })
                        }
                    } else {
                        // Without autoReconnect, the drop is reported to the login callback as a
                        // TCP connection error with code -1.
                        connectCallBack?.onError(-1, "tcp连接失败")
                    }
                }
            }
        }
    }


    /**
     * Returns UNBIND_TOKEN_FAILED's value when offline; the account is still reset and logout is
     * still reported as success. In every other path it returns 0 and the account is reset before
     * anything is sent.
     */
    fun logout(notify: Boolean, back: EMCallBack?): Int {
        EMLog.i(TAG, "Core logout notify $notify")
        TimerManager.getTimer().cancel()
        if (!NetUtils.hasNetwork(context)) {
            userAccount.reset()
            notifyLogout(back)
            return EMError.UNBIND_TOKEN_FAILED.value
        }
        val logoutMsg = MessageUtil.buildLogoutMsg()
        userAccount.reset()

        // With the SDK not initialized it reports success at once and does not disconnect.
        if (!EMClient.isInitialized) {
            EMLog.i(TAG, "Core logout FAILED  SDK unInitialized  ")
            back?.onSuccess()
            return 0
        }
        // When not fully logged in there is no session to end on the server, so it only
        // disconnects locally.
        if (connector.state != LoginState.OK.ordinal) {
            EMLog.i(TAG, "Core logout getConnectState()!=LoginState.OK just ignore ")
            disConnect()
            back?.onSuccess()
            return 0
        }
        val chatManager = EMClient.chatManager()
        // Both outcomes of the LOGOUT message end in notifyLogout, so the caller always receives
        // onSuccess.
        chatManager.sendMessage(ImComm.MsgTypeEnum.LOGOUT, logoutMsg.toByteArray(), object : BaseEMCallBack() {
            override fun onSuccess() {
                super.onSuccess()
                EMLog.i(TAG, "Core logout onSuccess")
                notifyLogout(back)
            }

            override fun onError(code: Int, errorMsg: String) {
                super.onError(code, errorMsg)
                EMLog.i(TAG, "Core logout onError")
                notifyLogout(back)
            }
        })

        return 0
    }


    /**
     * Duplicates are ignored, so each listener is notified once per event.
     */
    override fun addConnectionListener(listener: EMConnectionListener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }


    /**
     * Resumes a stored session: it needs a username and token and proceeds only when the account's
     * autoLogin flag is set, always passing autoLogin true to connectTcp.
     */
    override fun autoConnectTcp() {
        if (TextUtils.isEmpty(userAccount.username) || userAccount.token.isEmpty()) {
            EMLog.i(TAG, "Core autoConnectTcp just return because ua.username empty ")
            return
        }
        if (userAccount.autoLogin) {
            connectTcp(userAccount.options, userAccount.username, userAccount.password, true);
        }
    }

    /**
     * Disconnects first and then notifies every listener with the USER_LOGIN_ANOTHER_DEVICE error.
     */
    public fun notifyAnotherDeviceLogin() {
        disConnect();
        for (connectionListener in connectionListeners) {
            connectionListener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE.value, EMError.USER_LOGIN_ANOTHER_DEVICE.desc)
        }
    }

    /**
     * Cancelling first keeps a single heartbeat schedule even when both loginCallBack and the OK
     * state start it.
     */
    public fun startHeartBeat() {
        EMLog.i(TAG, "Core Start sendHeartBeatMsgInterval interval two minutes")
        TimerManager.getTimer().cancel()
        TimerManager.getTimer().schedule(0, 120, object : Consumer<Any?> {
            @Throws(Exception::class)
            override fun accept(aLong: Any?) {
                val buildHeartbeatMsg = MessageUtil.buildHeartbeatMsg()
                val chatManager = EMClient.chatManager()
                if (chatManager != null) {
                    chatManager.sendMessage(ImComm.MsgTypeEnum.HEARTBEAT, buildHeartbeatMsg.toByteArray(), object : BaseEMCallBack() {
                        override fun onSuccess() {
                            super.onSuccess()
                            EMLog.i(TAG, "Core sendHeartBeatMsgInterval onSuccess")
                        }

                        override fun onError(code: Int, errorMsg: String) {
                            super.onError(code, errorMsg)
                            // Only a heartbeat timeout drops the connection; other heartbeat
                            // errors are not acted on here.
                            if (code == EMError.HEARTBEAT_TIMEOUT.value) {
                                EMLog.i(TAG, "Core sendHeartBeatMsgInterval timeOut,start to disconnect,connectState:" + connector.state)
                                connector.disconnect()
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * All exceptions are caught, including a connector that was never attached.
     */
    override fun disConnect() {
        try {
            connector.disconnect()
        } catch (e: Exception) {
            EMLog.e(TAG, "Core disConnect Exception :${e.message}")
        }
    }


    /**
     * Stores back as connectCallBack before validating, then requires both credentials and an
     * appKey of exactly two parts, e.g. "x#y" gives "x" and "y" for the API path. On success it
     * goes on to connectTcp.
     */
    override fun login(userId: String, psw: String, back: EMCallBack?, autoLogin: Boolean) {
        connectCallBack = back
        EMLog.i(TAG, "Core login userId $userId  ")
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(psw)) {
            back?.onError(-1, "sdk login userId or psw  error")
            return
        }
        val options = userAccount.options
        val appKey = options.appKey;
        val split = appKey.split("#");
        if (split.size != 2) {
            EMLog.e(TAG, "Core sdk init appKey error")
            back?.onError(-1, "sdk init appKey error")
            return
        }
        // Progress code 1 marks the start of the HTTP login request.
        back?.onProgress(1, "start queenRx")
        val rxQuen = ImApi.ApiClient.api.login(split[0], split[1], QLoginParams(userId, psw));
        rxQuen.enqueue(object : Callback<Response<Config>> {
            override fun onResponse(call: Call<Response<Config>>, r: retrofit2.Response<Response<Config>>) {
                if (r.isSuccessful) {
                    val module = r.body()
                    val config = module?.data
                    // A missing body, missing data or empty address list is reported as a server
                    // data error.
                    if (config == null || config.addr.isEmpty()) {
                        back?.onError(-1, "登录服务器数据返回异常");
                        return;
                    }
                    // Directories, token and credentials are stored before connecting because
                    // autoConnectTcp and sendLoginMsg read them from userAccount.
                    PathUtil.getInstance().initDirs(userId, context);
                    val addrlist = config.addr;
                    userAccount.token = config.token;
                    userAccount.username = userId;
                    userAccount.password = psw;

                    // Only the first returned address is used; it is written into the shared
                    // options object.
                    val address = addrlist[0];
                    val ip = address.ip;
                    val port = address.port;
                    options.imServer = ip;
                    options.imPort = port;
                    userAccount.options = options
                    EMLog.i(TAG, "Core connect start connectTcp")
                    connectTcp(options, userId, psw, autoLogin)
                } else {
                    // Non-2xx responses are turned into an error code and message by ErrorMapper
                    // from the error body.
                    val reportError = ErrorMapper.toException(r.errorBody());
                    if (back != null) {
                        back.onError(reportError.errorCode, reportError.localizedMessage)
                    }
                }
            }

            // Network-level failures are passed to ErrorMapper only when a callback exists.
            override fun onFailure(call: Call<Response<Config>>, t: Throwable) {
                EMLog.i(TAG, "Core queen onError " + t.message);
                if (back != null) {
                    ErrorMapper.reportError(t, back)
                }
            }
        })
    }

    /**
     * Tells every listener about a network loss with code 1, without touching the connector.
     */
    override fun netDisConnected() {
        for (connectionListener in connectionListeners) {
            connectionListener.onDisconnected(1, " netDisConnected ")
        }
    }

    override fun removeConnectionListener(listener: EMConnectionListener) {
        if (connectionListeners.contains(listener)) {
            connectionListeners.remove(listener);
        }
    }


    /**
     * Created by forceConnect; only autoLogin is read afterwards.
     */
    data class LoginManagerParams(var userId: String, var psw: String, val autoLogin: Boolean)
}
