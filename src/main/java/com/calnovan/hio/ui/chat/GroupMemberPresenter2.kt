/*
 * Loads a group's member list through a lazily built GroupModel and hands the result to
 * GroupMembersCallback bound to this presenter.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.BasePresenter

class GroupMemberPresenter2 : BasePresenter<ChatMembersView>(), ChatMembersContract {

    /**
     * GroupModelProvider serves as the lazy initializer, so the model is created once, on the
     * first loadMembers call.
     */
    private val model by lazy(GroupModelProvider)

    override fun loadMembers(groupId: String) {
        addDisposable(model.getGroupMembersWidthFind(groupId, GroupMembersCallback(this)))
    }
}
