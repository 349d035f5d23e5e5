/*
 * Stores a command message with its code through the command-message helper and returns true. Only
 * code 10009 also posts a FriendInvitedEvent, after the insert.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMCmdMessageHelper
import com.calnovan.hio.event.FriendInvitedEvent
import org.greenrobot.eventbus.EventBus

internal class InsertCmdMessageTask(private val message: EMMessage, private val commandCode: String) : CallableTask<Boolean> {

    override fun call(): Boolean {
        RLMCmdMessageHelper.getInstance().insertMessage(message, commandCode)
        if (commandCode == "10009") {
            EventBus.getDefault().post(FriendInvitedEvent())
        }
        return true
    }
}
