/*
 * Loads a group's record for a member id through a GroupModel that is built on first use by
 * groupModel, and hands the request's disposable to addDisposable.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.park.base.ui.BasePresenter

class GroupRecordPresenter : BasePresenter<GroupRecordView>(), GroupRecordContract {
    private val model: GroupModel by lazy(groupModel)

    override fun loadGroupRecord(groupId: String, mId: String) {
        addDisposable(model.getGroupRecord(groupId, mId, GroupRecordCallback(this)))
    }
}
