/*
 * Loads the selected-user list through OrgModel and deletes one selected user through
 * TempUserModel. Both calls report back only through the attached view, so results after the view
 * is gone are dropped. The type argument decides which user field identifies the user in a delete.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.park.base.ui.BasePresenter

class SelectedUserPresenter :
    BasePresenter<ContactsSelectedView>(),
    SelectedUserView {

    /**
     * Both models are created lazily, on the first load or delete call.
     */
    private val tempModel by lazy { TempUserModel() }
    private val orgModel by lazy { OrgModel() }

    override fun loadSelectedUsers(type: Int) {
        orgModel.getSelectedUserList(type, 1, 1, object : ResultCallback<List<SelectedUserData>>() {
            override fun onSuccess(data: List<SelectedUserData>) {
                view?.showSelectedUsers(data)
            }

            override fun onError(code: Int, msg: String) {
                // 错误直接丢给 View 层处理
                view?.showError(code, msg)
            }
        })
    }

    /**
     * The delete request always holds exactly one id. For example, type 2 sends the user's uid, or
     * an empty entry if uid is null. Types other than 1 to 3 also send an empty entry.
     */
    override fun removeSelectedUser(type: Int, index: Int, selectedUserResult: SelectedUserData) {
        // 删除对应用户
        val userIds = mutableListOf<String>()
        userIds.add(
            when (type) {
                1 -> selectedUserResult.user.mId.orEmpty()
                2 -> selectedUserResult.user.uid.orEmpty()
                3 -> selectedUserResult.user.mobile.orEmpty()
                else -> ""
            }
        )
        tempModel.deleteUserByIds(userIds, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                // The view gets only the type back, so any refresh of the list is left to the
                // view.
                view?.showDeleteSelectedUserResult(type)
            }

            override fun onError(code: Int, msg: String) {
                // 错误直接丢给 View 层处理
                view?.showError(code, msg)
            }
        })
    }
}
