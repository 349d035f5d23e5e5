/*
 * Removes a group from local storage, then posts a GroupEvent with code 7 for that id, and returns
 * true once both are done.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.event.GroupEvent
import org.greenrobot.eventbus.EventBus

internal class DeleteGroupTask(private val groupId: String) : CallableTask<Boolean> {

    override fun call(): Boolean {
        RLMGroupHelper.getInstance().deleteGroupById(groupId)
        EventBus.getDefault().post(GroupEvent(groupId, 7))
        return true
    }
}
