package com.calnovan.hio.im

import com.fenmelix.sdk.core.cb.EMConnectionListener
import com.fenmelix.sdk.core.cb.EMError
import com.calnovan.hio.event.EMConnectionEvent
import org.greenrobot.eventbus.EventBus

/**
 * Passes connection changes on as EMConnectionEvent; a login on another device or a removed
 * account ends the session through the manager.
 */
internal class ConnectionListener(private val owner: ImSdkManager) : EMConnectionListener {

    override fun onConnected() {
        EventBus.getDefault().post(EMConnectionEvent(true))
    }

    override fun onDisconnected(errorCode: Int, errorMsg: String) {
        if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE.value || errorCode == EMError.USER_REMOVED.value) {
            owner.onUserException(errorCode, errorMsg)
        } else {
            EventBus.getDefault().post(EMConnectionEvent(false, errorMsg))
        }
    }
}
