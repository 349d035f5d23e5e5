/*
 * Binder implementation of IService that forwards connection control and state queries to one
 * ImNative instance and hands out the chat, group and conference service objects. connect only
 * registers the callback, while applyConfig marks the state CONNECTING and starts the native
 * connection to the given url and port. Every state query reads imNative.getConnectState(), so
 * these methods report whatever the native side last recorded. Teardown is split between
 * disconnect, which drops the connection, and unInitial, which shuts the native layer down.
 */
package com.fenmelix.sdk.core.service

import android.content.Context
import com.fenmelix.sdk.core.ImNative
import com.fenmelix.sdk.core.LoginState
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.cb.IConnectCallBack
import com.fenmelix.sdk.core.chat.ChatNativeBindings
import com.fenmelix.sdk.core.chat.ChatServiceImpl
import com.fenmelix.sdk.core.group.GroupServiceImpl
import com.fenmelix.sdk.core.group.GroupServiceRemote
import com.fenmelix.sdk.core.meeting.ConfServiceImpl
import com.fenmelix.sdk.core.meeting.IConfService
import com.fenmelix.sdk.core.util.EMLog
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.warn

/**
 * 主要用于接口调用
 */
class CoreServiceImpl(private val imNative: ImNative) : IService.Stub(), AnkoLogger{

    lateinit var context: Context
    /**
     * The service fields are lateinit and assigned from outside, so their getters throw if called
     * before assignment.
     */
    lateinit var chatManager: ChatServiceImpl
    lateinit var mGroupManager: GroupServiceImpl
    lateinit var mConfService:ConfServiceImpl
    private val logTag = "EMServiceImpl"




    override fun getConfService(): IConfService? {
        return mConfService
    }

    override fun getChatService(): ChatNativeBindings? {
        return chatManager
    }

    override fun getGroupService(): GroupServiceRemote {
        return mGroupManager
    }

    /**
     * Returns the LoginState ordinal, so reordering the enum constants changes the numbers clients
     * receive over the binder.
     */
    override fun getState(): Int {
        return imNative.getConnectState().ordinal
    }

    override fun isLoggedIn(): Boolean {
        return imNative.getConnectState() == LoginState.OK
    }

    /**
     * CONNECTED and OK both count as connected here, while isLoggedIn accepts only OK.
     */
    override fun isConnected(): Boolean {
        val connectState = imNative.getConnectState()
        return connectState == LoginState.CONNECTED || connectState == LoginState.OK
    }

    override fun disconnect() {
        val connectState = imNative.getConnectState()
        // The state is logged before teardown so the log shows the state the disconnect started
        // from.
        EMLog.i(logTag, "Core disConnect current connectState:" + connectState)
        imNative.onUnConnected()
        imNative.disConnect()
    }

    override fun connect(callback: IConnectCallBack) {
        warn(" Core EMServiceImpl setConnectCallBack")
        imNative.setConnectCallBack(callback)
    }

    override fun applyConfig(url:String,port:Int) {
        // Setting CONNECTING before the native call lets state queries reflect the pending attempt
        // while it runs.
        imNative.setConnectState(LoginState.CONNECTING)
        imNative.connect(url,port)
    }

    override fun unInitial() {
        imNative.shutdown()
    }

    override fun init(mEMOptions: EMOptions):Boolean{
        info("Core EMServiceImpl:${this} initial")
       return imNative.initialize()
    }


}
