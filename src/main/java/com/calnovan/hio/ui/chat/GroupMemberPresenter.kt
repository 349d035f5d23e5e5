/*
 * Presenter for the group member screen that searches members, removes one, or transfers group
 * ownership. Every request is registered with addDisposable, and the two models are created lazily
 * on first use. Removal results arrive in an inner callback that tells whichever view is attached
 * the removed id or the error.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.park.base.ui.BasePresenter

class GroupMemberPresenter : BasePresenter<GroupMemberView>(), GroupMemberContract {

    private val model by lazy { GroupModel() }
    private val modelTemp by lazy { TempUserModel() }

    fun searchMembers(key: String?) {
        addDisposable(model.getGroupMembersWidthFind(key, GroupUserListCallback(this)))
    }

    fun removeMember(gid: String?, mId: String) {
        // A null gid means the member is deleted by mId through the temporary-user model instead
        // of being removed from a group.
        addDisposable(if (gid == null) modelTemp.deleteUserById(mId, RemoveMemberCallback(mId)) else model.removeUserFromGroup(gid, mId, RemoveMemberCallback(mId)))
    }

    fun transferOwner(groupId: String, newOwner: String) {
        addDisposable(model.changeOwner(groupId, newOwner, GroupRecordCallback2(this)))
    }

    inner class RemoveMemberCallback(
        private val mId: String
    ) : ResultCallback<Boolean>() {

        fun onRemoved(result: Boolean) {
            val view = this@GroupMemberPresenter.view
            view?.onMemberRemoved(mId)
        }

        override fun onSuccess(result: Boolean) {
            onRemoved(result)
        }

        override fun onError(code: Int, message: String) {
            val view = this@GroupMemberPresenter.view
            view?.showRemoveError(message)
        }
    }
}
