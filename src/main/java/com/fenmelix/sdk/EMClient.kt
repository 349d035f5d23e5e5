/*
 * Provides one process-wide entry point to the SDK. init builds the core through the injection
 * component and connects its service, and most other calls forward to that core or to the managers
 * it hands out. The core field is lateinit, so init must run before any other member: reading the
 * field earlier throws, and isInitialized turns that into false. After a successful connect, the
 * registered init listener is told and the login manager tries a TCP connect. Logs can be zipped
 * per app key and user name and uploaded through the chat manager.
 */
package com.fenmelix.sdk

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.fenmelix.sdk.core.LoginState
import com.fenmelix.sdk.core.SdkCoreImpl
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.cb.BaseEMCallBack
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.cb.EMConnectionListener
import com.fenmelix.sdk.core.chat.ChatManager
import com.fenmelix.sdk.core.group.GroupManager
import com.fenmelix.sdk.core.injection.SdkComponentImpl
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.login.LoginManager
import com.fenmelix.sdk.core.meeting.ConfManager
import com.fenmelix.sdk.core.session.SessionStore
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import com.fenmelix.sdk.core.util.PathUtil
import com.fenmelix.sdk.core.util.ZipUtil
import java.io.File
import java.io.IOException

/**
 * APP入口
 *
 */
object EMClient {

    /**
     * Read from the connect callback, which may run on a different thread than setInitListener;
     * while it is null, the callback skips notifying.
     */
    @Volatile
    private var initListener: InitListener? = null
    /**
     * Set only by init, and unInit does not clear it; any member that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    private lateinit var emCore: SdkCoreImpl

    /**
     * Fetched from the core on each access rather than cached here.
     */
    private val userAgent: AccountInfo
        @JvmStatic get() = emCore.getUserAuth()

    /**
     * Joins app key and user name with an underscore, e.g. app key "k1" and user "bob" give
     * "k1_bob"; compressLogs uses it both to find the log folder and to name the zip.
     */
    private val userId: String
        get() = "${userAgent.appKey}_${userAgent.userName}"

    /**
     * 初始化Icore, 后续使用SDK功能的前提保证
     * @param options 需要立即应用的配置
     */
    @JvmStatic
    @JvmOverloads
    fun init(ctx: Context, options: EMOptions? = null) {
        EMLog.i(TAG, "Core init start ...")
        // Each call builds a new component and replaces the core, so calling init again swaps in a
        // new core.
        emCore = SdkComponentImpl.builder().setContext(ctx).build().sdk
        emCore.connectService(options, object : BaseEMCallBack() {
            override fun onSuccess() {
                initListener?.onInit()
                // Auto connect is tried only after the service connection reports success; on
                // error only the listener is told.
                loginManager().autoConnectTcp()
            }

            override fun onError(code: Int, errorMsg: String) {
                initListener?.onError(code, errorMsg)
            }
        })
    }

    @JvmStatic
    val isInitialized: Boolean
        get() = try {
            // A non-null connector counts as initialized; the catch also covers emCore not being
            // set yet, when the lateinit read throws.
            emCore.getConnector() != null
        } catch (e: Exception) {
            Log.w(TAG, "Core isInitialized  Exception:" + e.message)
            false
        }

    @JvmStatic
    fun unInit() {
        // Releases the core but leaves emCore set, so isInitialized afterwards depends on what
        // getConnector returns after release.
        emCore.release()
    }

    private val context: Context
        @JvmStatic get() = emCore.getContext()

    /**
     * 改变appkey
     */
    @JvmStatic
    fun changeAppkey(appkey: String) {
        emCore.getUserAuth().appKey = appkey
    }

    /**
     * 改变初始化配置
     */
    @JvmStatic
    fun changeInitOption(option: EMOptions) {
        // A non-empty rest server is applied first as its own options object, and then the full
        // options are applied as well.
        if (option.restServer?.isNotEmpty() == true) changeRestServer(option.restServer)
        emCore.applyOptions(option)
    }

    /**
     * 改变rest服务器地址
     */
    @JvmStatic
    fun changeRestServer(url: String) {
        // Wraps the URL in an EMOptions built from it alone and applies that like any other
        // options.
        emCore.applyOptions(EMOptions(url))
    }

    @JvmStatic
    val deviceId: String
        get() {
            val sdkContext = context
            // The device id is filled lazily from the Android id and stored back into the account;
            // if that lookup gives null, it is stored as empty, so the next read tries again.
            if (TextUtils.isEmpty(userAgent.deviceId)) userAgent.deviceId = EMSDKUtils.getAndroidDeviceId(sdkContext) ?: ""
            val deviceId = userAgent.deviceId
            EMLog.i(TAG, "Core getDeviceId is $deviceId")
            // The result is the package name, a colon, then the device id, e.g.
            // "com.example.app:abc123".
            return "${sdkContext.packageName}:$deviceId"
        }

    /**
     * 设置日志模式
     */
    @JvmStatic
    fun setDebugMode(debugMode: Boolean) {
        EMLog.i(TAG, "setDebugMode $debugMode")
        userAgent.setDebugMode(debugMode)
    }

    @JvmStatic
    val currentUser: String
        get() = userAgent.userName

    /**
     * 显示当前的sdk client connection server 的连接状态
     */
    @JvmStatic
    val connectState: LoginState
        get() = LoginState.values()[emCore.getConnector()?.state ?: 0]

    @JvmStatic
    fun loginManager(): LoginManager {
        return emCore.getLoginManager()
    }

    @JvmStatic
    fun chatManager(): ChatManager = emCore.getChatManager()

    /**
     * The function and the property forms both return the core's chat manager.
     */
    @JvmStatic
    val chatManager: ChatManager
        get() = emCore.getChatManager()

    /**
     * 获取群组管理模块
     */
    @JvmStatic
    fun groupManager(): GroupManager {
        return emCore.getGroupManager()
    }

    @JvmStatic
    val groupManager: GroupManager
        get() = emCore.getGroupManager()

    /**
     * 获取音视频管理模块
     */
    @JvmStatic
    fun confManager(): ConfManager {
        return emCore.getConfManager()
    }

    /**
     * 获取音视频管理模块
     */
    @JvmStatic
    fun meetingManager(): ConfManager {
        // Same result as confManager: both return the core's conference manager.
        return emCore.getConfManager()
    }

    @JvmStatic
    fun callManager(): SessionStore {
        return emCore.getCallManager()
    }

    /**
     * The property and the function both return the core's call manager, typed as SessionStore.
     */
    @JvmStatic
    val callManager: SessionStore
        get() = emCore.getCallManager()

    /**
     * 消息服务器连接相关接口监听
     */
    @JvmStatic
    fun addConnectionListener(listener: EMConnectionListener) {
        loginManager().addConnectionListener(listener)
    }

    /**
     * 服务器连接相关接口监听移除
     */
    @JvmStatic
    fun removeConnectionListener(listener: EMConnectionListener) {
        loginManager().removeConnectionListener(listener)
    }

    /**
     * autoLogin defaults to false, and JvmOverloads gives Java callers a form without it.
     */
    @JvmStatic
    @JvmOverloads
    fun login(userId: String, psw: String, cb: EMCallBack, autoLogin: Boolean = false) {
        emCore.getLoginManager().login(userId, psw, cb, autoLogin)
    }

    @JvmStatic
    fun uploadLogFile(cb: EMCallBack) {
        // If the log folder is missing or cannot be zipped, the path passed on is "".
        chatManager().uploadLogFile(compressLogs(), cb)
    }

    /**
     * Unlike the Int-returning logout below, this form discards the login manager's result.
     */
    @JvmStatic
    fun logout(autoSwitch: Boolean, callBack: EMCallBack? = null) {
        emCore.getLoginManager().logout(autoSwitch, callBack)
    }

    /**
     * Zips the per-user log folder into a file beside it named after userId, e.g. the folder for
     * "k1_bob" becomes "k1_bob.zip" in its parent directory; returns that path.
     */
    @JvmStatic
    fun compressLogs(): String {
        val userId = userId
        val dir = PathUtil.getSdkLogFolder(userId)
        var dstPath =""
        if (dir.exists()) {
            dstPath = "${dir.parentFile.absolutePath}${File.separator}$userId.zip"
            try {
                ZipUtil.INSTANCE.zip(dir.absolutePath, dstPath)
            } catch (e: IOException) {
                // A failed zip is reported only through the empty return value, and the exception
                // is not logged.
                dstPath = ""
            }
        }
        return dstPath
    }

        /**
         * Replaces any earlier listener; it must be set before init's connect completes to receive
         * onInit or onError.
         */
        @JvmStatic
        fun setInitListener(listener: InitListener) {
        this.initListener = listener
    }

    /**
     * The same call with no callback, returning the login manager's result code.
     */
    @JvmStatic
    fun logout(autoSwitch: Boolean): Int {
        return emCore.getLoginManager().logout(autoSwitch,null)
    }

    /**
     * Receives the outcome of init's service connection: onInit on success, onError with the code
     * and message otherwise.
     */
    interface InitListener {
        fun onInit()
        fun onError(code: Int, message: String)
    }

    @JvmStatic
    val accessToken : String get() = ""

    @JvmStatic
    val version : Int get() = 1

    @JvmStatic
    val versionName : String get() = "1.2.11r6"

    private const val TAG = ".EMClient"

}
