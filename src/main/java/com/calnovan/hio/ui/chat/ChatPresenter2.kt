/*
 * Presenter for the group settings screen. It sends member, mute, pin, record, exit, settings and
 * avatar actions to a chat model and a group model. Each call's returned handle is registered
 * through addDisposable. Results that reach the view do so through the callback object each call
 * passes in.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import com.calnovan.hio.AppInfo
import com.calnovan.hio.data.repository.ChatModel
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.park.base.ui.BasePresenter

class ChatPresenter2 : BasePresenter<GroupSettingView>(), GroupSettingPresenter{

    /**
     * Both models are built by their factory objects on first use, so a presenter that never calls
     * a method builds no model.
     */
    private val model: ChatModel by lazy (ChatModelFactory3)
    private val groupModel: GroupModel by lazy (GroupModelFactory2)

    fun addMember(groupId: String){
        // Two member-adding paths use different model calls: addMember reports through
        // ChatToggleCallback, while addUsers reports through GroupMemberCallback.
        addDisposable(groupModel.addGroupMember(groupId, ChatToggleCallback(this)))
    }

    fun addUsers(groupId: String) {
        addDisposable(groupModel.asyncAddUsersToGroup(groupId, GroupMemberCallback(this)))
    }

    fun toggleDisturb(mId: String){
        // Only the id is passed and no callback is given, so this presenter sends no result of the
        // mute toggle to the view.
        addDisposable(model.changeDisturb(mId))
    }

    fun toggleTop(mId: String){
        // Pinning sends the group chat type along with the group id.
        addDisposable(model.changeTop(mId, AppInfo.groupChatType))
    }

    fun deleteRecord2(cid: String) {
        // The record is deleted by conversation id, not by group id.
        addDisposable(model.deleteRecord(cid, ChatNotifyCallback(this)))
    }

    fun exitGroup2(groupId: String) {
        addDisposable(groupModel.exitGroup(groupId, ChatPresenterCallback(this)))
    }

    override fun loadMembers(groupId: String) {
        addDisposable(groupModel.getGroupMembers(groupId, GroupSettingMemberCallback(this)))
    }

    override fun loadSetting(groupId: String) {
        addDisposable(groupModel.getGroupSetting(groupId, GroupSettingCallback2(this)))

    }

    override fun changeAvatar(groupId: String, fileUri: Uri) {
        addDisposable(groupModel.modifyGroupAvatar(groupId, fileUri, GroupStringCallback(this)))
    }


}
