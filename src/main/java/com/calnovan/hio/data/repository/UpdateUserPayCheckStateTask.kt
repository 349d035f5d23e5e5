/*
 * Stores the checked state of one app under a tendId through WorkHelper, then posts BadgeEvent(1)
 * on the default EventBus, so the event follows the write.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.WorkHelper
import com.calnovan.hio.event.BadgeEvent
import org.greenrobot.eventbus.EventBus

class UpdateUserPayCheckStateTask(
    private val mTendID: String,
    private val appid: String,
    private val checked: Boolean
) : CallableTask<Boolean> {

    override fun call(): Boolean {
        WorkHelper.getInstance().setUserPayCheckState(mTendID, appid, checked)
        EventBus.getDefault().post(BadgeEvent(1))
        return true
    }
}
