/*
 * Holds the SDK's managers and connects them to a bound background service. connectService applies
 * options, points the REST, upload and download clients at the account's rest server, and prepares
 * per-user directories. It then registers the network receiver and binds EMService. Once the
 * service is bound, the connector goes to the login, chat, group and conference managers before
 * the service itself is initialized and the caller's onSuccess runs. release undoes this by
 * unregistering the receiver, uninitializing the connector, unbinding and stopping the service.
 */
package com.fenmelix.sdk.core

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.support.v4.content.PermissionChecker
import android.text.TextUtils

import com.fenmelix.sdk.component.EMService
import com.fenmelix.sdk.component.ImJobService
import com.fenmelix.sdk.component.NetBroadcastReceiver
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.chat.ChatManagerImpl
import com.fenmelix.sdk.core.chat.file.DownloadRetrofit
import com.fenmelix.sdk.core.chat.file.FileRetrofit
import com.fenmelix.sdk.core.group.GroupManager2
import com.fenmelix.sdk.core.http.ImApi
import com.fenmelix.sdk.core.login.LoginManagerImpl
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.meeting.ConfManagerImpl
import com.fenmelix.sdk.core.service.IService
import com.fenmelix.sdk.core.service.ImServiceConnection
import com.fenmelix.sdk.core.session.SessionStoreImpl
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.PathUtil
import com.fenmelix.sdk.core.util.storage.DirectoryRegistry

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.intentFor

/**
 * 具体管理类的总引用管理
 * 管理器初始化
 */
class SdkCoreImpl (private val ctx: Context,
                   private val ua: AccountInfo,
                   private val loginManager: LoginManagerImpl,
                   private val groupManager: GroupManager2,
                   private val confManager: ConfManagerImpl,
                   private val chatManager: ChatManagerImpl,
                   private val callManager: SessionStoreImpl,
                   private val netReceiver: NetBroadcastReceiver
): AnkoLogger{

    /**
     * Null until the bound service delivers its connector in onConnected.
     */
    @Volatile private var connector: IService? = null

    /**
     * Kept so release can unbind the same connection object it bound.
     */
    private var serviceConn: ImServiceConnection? = null

    companion object CoreCompanion {
        private var tag: String = ".EMCoreImpl"

        public fun getLogTag() : String {
            return tag
        }
    }



    /**
     * 初始化文件相关路径
     */
    private fun initPaths(){
        val username = ua.userAccount
        // Directory key in the form appKey_userAccount, e.g. app "k1" and user "bob" give
        // "k1_bob".
        val uKey = ua.appKey + "_" + username
        DirectoryRegistry.register(ua.getDirectoryRoot(), uKey)
        val perRead = PermissionChecker.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Any result other than 0 (granted) is only logged; setup continues without the
        // permission.
        if (perRead != 0 ) {
            EMLog.w(tag, "Core android.permission.READ_EXTERNAL_STORAGE UN GRANTED")
        }
        val notEmpty = !TextUtils.isEmpty(username)

        // Per-user directories are created only for a non-empty username, though the registry
        // entry is made regardless.
        if (notEmpty) {
            PathUtil.getInstance().initDirs(uKey, ctx)
        }
    }

    /**
     * 更新restful接口url
     */
    private fun updateBaseUrls() {
        ImApi.ApiClient.getInstance().setBaseUrl(ua.restServer)
        FileRetrofit.NetFileClient.get().setBaseUrl(ua.restServer)
        DownloadRetrofit.DownloadClient.get().setBaseUrl(ua.restServer);
    }

    public fun getConnector(): IService? = connector

    public fun applyOptions(option: EMOptions) {
        ua.applyOptions(option);
        updateBaseUrls()
    }

    /**
     * 绑定EMService，获取通信对象，用做managerImpl方法的调用
     */
    public fun connectService(options: EMOptions?, cb: EMCallBack) {
        if (null != options) {
            ua.applyOptions(options)
        }

        // 更新接口url
        updateBaseUrls()

        // 初始化目录
        initPaths();

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on each connectServiceExe call and unregistered in release, so the two calls
        // are meant to be paired.
        ctx.registerReceiver(netReceiver, filter)

        // The job service is started only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ctx.startService(Intent(ctx, ImJobService::class.java))
        }

        // bindService only reports whether binding began; onConnected runs later, after the
        // service is up.
        val result = ctx.bindService(
                ctx.intentFor<EMService>(),
                object: ImServiceConnection(ctx) {
                    // 绑定服务成功后调用
                    override fun onConnected(connector: IService) {
                        // The connector is stored and handed to every manager before
                        // connector.init, so they all hold it by the time the service is
                        // initialized and onSuccess fires.
                        setConnector(connector)
                        loginManager.attachConnector(connector)
                        chatManager.setConnector(connector)
                        groupManager.registerConnector(connector)
                        confManager.init(connector);
                        // options may be null here; it is passed through unchanged.
                        val i = connector.init(options)
                        EMLog.i(getLogTag(), "Core EMCoreImpl restServer:${ua.restServer}" +
                                "   IService:${connector}, init result:" + i)
                        cb.onSuccess()
                    }
                }.also { serviceConn = it },Context.BIND_AUTO_CREATE)

        EMLog.i(tag, "Core bindService result $result")

        if(!result) {
            // Error code -2 signals a failed bind. On success, cb is answered only from
            // onConnected.
            cb.onError(-2, "bindService false")
        }
    }

    public fun setConnector(connector: IService?) {
        this.connector = connector
    }

    /**
     * 取消service
     */
    public fun release() {
        ctx.unregisterReceiver(netReceiver)
        try {
            // If unInitial throws, the finally block still unbinds and clears serviceConn, but the
            // early return skips stopService.
            connector?.unInitial()
        } catch (e : Exception) {
            EMLog.w(tag, "connector?.unInitial Exception " + e.toString())
            return
        } finally {
            serviceConn?.let { ctx.unbindService(it) }
            serviceConn = null
        }
        ctx.stopService(Intent(ctx.intentFor<EMService>()))
    }

    public fun getContext(): Context = ctx

    public fun getUserAuth(): AccountInfo = ua

    public fun getLoginManager(): LoginManagerImpl = loginManager

    public fun getGroupManager(): GroupManager2 = groupManager

    public fun getConfManager(): ConfManagerImpl = confManager

    public fun getChatManager(): ChatManagerImpl = chatManager

    public fun getCallManager(): SessionStoreImpl = callManager

}
