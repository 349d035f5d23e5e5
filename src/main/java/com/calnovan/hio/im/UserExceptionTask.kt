package com.calnovan.hio.im

import com.calnovan.hio.event.EMConnectionEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells the screens that the IM session ended, with the reason the SDK gave.
 */
internal class UserExceptionTask(private val errorMsg: String) : Runnable {
    override fun run() {
        EventBus.getDefault().post(EMConnectionEvent(false, errorMsg))
    }
}
