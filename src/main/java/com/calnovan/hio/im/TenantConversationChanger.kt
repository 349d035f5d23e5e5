/*
 * Applies a Boolean flag to one tenant's conversations, then posts ColleagueEvent(1) when the flag
 * is true or ColleagueEvent(2) when it is false, and returns true.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.event.ColleagueEvent
import org.greenrobot.eventbus.EventBus

class TenantConversationChanger internal constructor(
    private val tenantId: String,
    private val value: Boolean
) : CallableTask<Boolean> {

    override fun call(): Boolean {
        RLMConversationHelper.getInstance().changeTenantConversation(tenantId, value)
        EventBus.getDefault().post(ColleagueEvent(if (value) 1 else 2))
        return true
    }
}
