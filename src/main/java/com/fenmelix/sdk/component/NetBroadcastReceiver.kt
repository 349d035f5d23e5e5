/*
 * Reacts to connectivity-change broadcasts by driving the SDK's TCP link. When the network is not
 * connected, it tells the login manager the network dropped; when it is connected, it disconnects
 * and then starts auto connect again. It does nothing while EMClient is uninitialized or no user
 * name is set.
 */
package com.fenmelix.sdk.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.NetworkInfo
import android.text.TextUtils
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.util.EMLog
import org.jetbrains.anko.AnkoLogger

class NetBroadcastReceiver : BroadcastReceiver(), AnkoLogger {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == CONNECTIVITY_ACTION) {
            EMLog.i(TAG, "Core   NetBroadcastReceiver onReceive  intent " + intent.extras)
            if (!EMClient.isInitialized) {
                EMLog.i(TAG, "Core EMClient unInitialized just ignore")
                return
            }
            // The extra is read under the key "networkInfo", the same key as
            // ConnectivityManager.EXTRA_NETWORK_INFO; if it is absent or of another type, nothing
            // happens.
            val networkInfo = intent.extras.get("networkInfo")
            if (networkInfo is NetworkInfo) {
                if (!TextUtils.isEmpty(EMClient.currentUser)) {
                    val connectState = EMClient.connectState
                    if (networkInfo.state != NetworkInfo.State.CONNECTED) {
                        EMLog.i(TAG, "Core   NetBroadcastReceiver  NetworkInfo.State is ${networkInfo.state} , do tcp disConnect,sdk connectState:$connectState\"")
                        EMClient.loginManager().netDisConnected()
                    }
                    else {
                        EMLog.i(TAG, "Core   NetBroadcastReceiver NetworkInfo.State.CONNECTED,sdk connectState:$connectState")
                        // Disconnecting before autoConnectTcp means a fresh connect is attempted
                        // even if the old link still looked up.
                        EMClient.loginManager().disConnect()
                        EMClient.loginManager().autoConnectTcp()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "NetBroadcastReceiver"
    }

}
