/*
 * Adapts the ImNative connection to the ChatNativeApi surface: sending, disconnecting and the
 * connection check each read the connect state from ImNative first, while listener changes pass
 * straight through. CONNECTED and OK both count as a usable link.
 */
package com.fenmelix.sdk.core.chat

import android.content.Context
import com.fenmelix.sdk.core.ImNative
import com.fenmelix.sdk.core.LoginState
import com.fenmelix.sdk.core.cb.IMessageListener
import com.fenmelix.sdk.core.chat.ChatNativeBindings.ChatNativeApi
import com.fenmelix.sdk.core.util.EMLog
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class ChatServiceImpl(private val ctx: Context,private val mImNative: ImNative) : ChatNativeApi(), AnkoLogger {

    override fun nativeSendMessage(msg: ByteArray): Int {

        val connectState = mImNative.getConnectState()
        // When the state is anything other than CONNECTED or OK, the bytes never reach ImNative
        // and -1 is returned instead of ImNative's own result.
        if (connectState != LoginState.CONNECTED && connectState != LoginState.OK ){
            EMLog.i("ChatServiceImpl", "Core nativeSendMessage connect:$connectState")
            return -1
        }
        return mImNative.sendMessage(msg)
    }

    override fun disConnect() {
        val connectState = mImNative.getConnectState()
        EMLog.i("ChatServiceImpl", "Core disConnect current connectState:$connectState")
        // When the state is already UNCONNECTED, nothing is torn down, so repeated calls do
        // nothing; otherwise onUnConnected runs before disConnect.
        if (connectState != LoginState.UNCONNECTED) {
            mImNative.onUnConnected()
            mImNative.disConnect()
        }
    }

    override fun setMessageListener(ml: IMessageListener?): Boolean {
        info("Core setMessageListener IMessageListener $ml ....")
        return mImNative.setMessageListener(ml)
    }

    override fun isConnected(): Boolean {
        val connectState = mImNative.getConnectState()
        return connectState == LoginState.CONNECTED || connectState == LoginState.OK
    }

    /**
     * Passing null to the same setter clears the listener.
     */
    fun removeMessageListener(): Boolean {
        info("Core removeMessageListener  .")
        return mImNative.setMessageListener(null)
    }
}
