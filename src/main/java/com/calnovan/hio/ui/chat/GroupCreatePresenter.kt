/*
 * Drives the group-creation screen through a lazily built GroupModel and TempUserModel. Each
 * method starts one request and hands its handle to addDisposable. The view receives results only
 * if it is still attached when they arrive. Creation is delegated to GroupNameCallback, and the
 * companion gives outside code a route to the private join notification.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import com.calnovan.hio.data.chat.GroupCreate
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.park.base.ui.BasePresenter

class GroupCreatePresenter : BasePresenter<GroupCreateView>(), ChatListView2 {

    private val model by lazy { GroupModel() }
    private val tempModel by lazy { TempUserModel() }

    /**
     * Fetches the data for the creation form; success goes to showGroupCreate and failure goes to
     * showError.
     */
    override fun loadGroupCreateInfo() {
        addDisposable(
                model.getGroupCreateInfo(object : ResultCallback<GroupCreate>() {
                    override fun onSuccess(p: GroupCreate) {
                        view?.showGroupCreate(p)
                    }

                    override fun onError(code: Int, error: String) {
                        view?.showError(error.orEmpty())
                    }

                })
        )
    }

    /**
     * Uploads the chosen image Uri; the string the server returns is handed to showAvatar.
     */
    override fun uploadAvatar(fileUrl: Uri) {
        addDisposable(model.updateGroupAvatar(fileUrl, object : ResultCallback<String>() {
            override fun onSuccess(p: String) {
                view?.showAvatar(p)
            }

            override fun onError(code: Int, error: String) {
                view?.showError(error.orEmpty())
            }

        }))
    }

    /**
     * The model receives a mutable copy of currentList, so changes it makes do not touch the
     * caller's list. The callback gets the original list.
     */
    override fun createGroup2(name: String?, path: String?,
            currentList: List<String>) {
        // GroupNameCallback opens the new group's chat, or reports a refusal through showGroupNameError, which frees 完成
        addDisposable(model.createGroup(name, path, currentList.toMutableList(), GroupNameCallback(this, currentList)))
    }

    /**
     * Both outcomes are ignored, so a failed join notification is not reported to the user.
     */
    private fun notifyJoinGroup(groupId: String, usersList: List<String>) {
        addDisposable(model.sendUserJoinGroupEvent(groupId, usersList,
                object : ResultCallback<Boolean>() {
                    override fun onError(code: Int, error: String) {
                    }

                    override fun onSuccess(p0: Boolean) {
                    }

                }))
    }


    /**
     * On success the view gets back the type and checkedList passed in, not anything from the
     * server; the returned Boolean is not inspected. Errors are swallowed silently.
     */
    override fun addTempUsers(type: Int,
            checkedList: List<String>,
            currentList: List<String>) {
        addDisposable(
                tempModel.addTempUserChecked(currentList, checkedList,
                        object : ResultCallback<Boolean>() {
                            override fun onSuccess(data: Boolean) {
                                view?.addTempSuccess(type, checkedList)
                            }

                            override fun onError(code: Int, error: String) {

                            }

                        })
        )
    }

    /**
     * filterIsInstance drops every element that is not a String. For example, ["a", 3, null]
     * becomes ["a"] before the private notifyJoinGroup runs.
     */
    companion object {
        /** Announces the new group to the members that were passed in. */
        internal fun notifyJoinGroup(presenter: GroupCreatePresenter, groupId: String, members: List<*>) {
            presenter.notifyJoinGroup(groupId, members.filterIsInstance<String>())
        }
    }
}
