/*
 * Deletes a conversation and its messages by id, then posts ColleagueEvent(3) on the default
 * EventBus and returns true.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.event.ColleagueEvent
import org.greenrobot.eventbus.EventBus

class ConversationDeleter internal constructor(private val id: String) : CallableTask<Boolean> {
    override fun call(): Boolean {
        RLMConversationHelper.getInstance().deleteConversationAndMessage(id)
        EventBus.getDefault().post(ColleagueEvent(3))
        return true
    }
}
