/*
 * Task for loadMembers that first calls GroupModel().getGroupMembers for the group, then returns
 * the rows built by AudioRepository.loadMemberItems from local data.
 */
package com.calnovan.hio.ui.audio.load

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.hio.ui.audio.model.AudioListItem

class MemberItemsCallable constructor(
    private val repository: AudioRepository,
    private val groupId: String
) : CallableTask<List<AudioListItem>> {
    override fun call(): List<AudioListItem> {
        GroupModel().getGroupMembers(groupId)
        return repository.loadMemberItems(groupId)
    }
}
