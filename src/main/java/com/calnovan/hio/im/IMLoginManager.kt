package com.calnovan.hio.im

import com.fenmelix.sdk.EMClient

/**
 * Thin wrapper that adapts ImCallBack to the SDK callback.
 */
object IMLoginManager {
    fun login(username: String, password: String, callBack: ImCallBack) {
        EMClient.login(username, password, EMCallBackAdapter(callBack))
    }

    /** The IM connection's state as a number: 0 while nothing is connected. */
    fun loginStatus(): Int = EMClient.connectState.ordinal

    /**
     * Returns the SDK's logout result unchanged.
     */
    fun logout(unbindDeviceToken: Boolean = true): Int {
        return EMClient.logout(unbindDeviceToken)
    }
}
