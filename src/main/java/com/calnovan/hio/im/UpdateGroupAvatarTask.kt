/*
 * Writes a new avatar URL for a group to local storage and returns true; no event is posted.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMGroupHelper

internal class UpdateGroupAvatarTask(private val groupId: String, private val avatarUrl: String) : CallableTask<Boolean> {

    override fun call(): Boolean {
        RLMGroupHelper.getInstance().updateGroupAvatar(groupId, avatarUrl)
        return true
    }
}
