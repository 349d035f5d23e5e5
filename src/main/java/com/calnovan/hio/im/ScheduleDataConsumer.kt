package com.calnovan.hio.im

import com.calnovan.hio.event.FriendInvitedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells the friend screens that friend data changed, so they reload the list and the invite count.
 */
internal object ScheduleDataConsumer {
    fun notifyFriendChanged() {
        EventBus.getDefault().post(FriendInvitedEvent())
    }
}
