package com.calnovan.hio.im

import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.service.SyncScheduler
import com.fenmelix.sdk.core.group.EMGroup
import com.fenmelix.sdk.core.group.EMGroupChangeListener

/**
 * Turns group changes into the manager's local group notices (3002 name, 3003 member removed,
 * 3004 member joined, 3005 announcement, 3007 owner); a destroyed group or one the user was
 * removed from is deleted locally.
 */
internal class GroupChangeListener(private val owner: ImSdkManager) : EMGroupChangeListener {

    override fun onAutoAcceptInvitationFromGroup(group: EMGroup, inviter: String, inviteMessage: String, time: Long) {
        SyncScheduler.requestGroupUpdate(group.groupId, true)
    }

    override fun onMemberJoined(groupId: String, members: List<String>, time: Long) {
        for (member in members) {
            owner.postFriendEvent(groupId, member, time)
        }
    }

    override fun onMemberExited(groupId: String, exitUser: String, time: Long) {
        owner.postGroupEvent(groupId, exitUser, time)
    }

    override fun onUserRemoved(groupId: String, kickedUsers: String, time: Long) {
        owner.updateGroupInfo(groupId)
    }

    override fun onGroupDestroyed(groupId: String, who: String, time: Long) {
        owner.updateGroupInfo(groupId)
    }

    override fun onGroupNameChange(groupId: String, newName: String, operator: String, time: Long) {
        owner.postEventWithSubject(groupId, newName, operator, time)
    }

    override fun onGroupAvatarChange(groupId: String, newUrl: String, time: Long) {
        SchedulerUtils.executeOnIo(UpdateGroupAvatarTask(groupId, newUrl), null)
    }

    override fun onAnnouncementChanged(groupId: String, announcement: String, time: Long) {
        owner.postEvent(groupId, announcement, time)
    }

    override fun onOwnerChanged(groupId: String, newOwner: String, oldOwner: String, time: Long) {
        owner.postContactEvent(groupId, newOwner, time)
    }

    override fun onDescriptionChanged(groupId: String, description: String, time: Long) {}

    override fun onMaxUsersChange(groupId: String, count: Int, time: Long) {}
}
