package com.fenmelix.sdk.core.group;

import java.util.List;

/**
 * Callbacks for group events. Each carries a long time value alongside the event data.
 */
public interface EMGroupChangeListener {

    /**
     * 群组加入邀请被接受
     *
     * @param group         群组信息
     * @param inviter       邀请人
     * @param inviteMessage 邀请消息
     */
    void onAutoAcceptInvitationFromGroup(EMGroup group, String inviter, String inviteMessage, long time);

    /**
     * 有新成员加入群
     *
     * @param msg 群组信息
     */
    void onMemberJoined(String msg, List<String> groupId, long time);

    /**
     * 群成员退出群
     *
     * @param groupId  退出群的群id
     * @param exitUser 退出群的用户
     */
    void onMemberExited(String groupId, String exitUser, long time);

    /**
     * 有成员被踢出群
     *
     * @param groupId     被踢出群的群id
     * @param kickedUsers 被踢出群的用户
     */
    void onUserRemoved(String groupId, String kickedUsers, long time);

    /**
     * 群组被解散
     *
     * @param groupId 解散的群id
     * @param who     被解散的群主
     */
    void onGroupDestroyed(String groupId, String who, long time);

    /**
     * 群主修改群名称
     */
    void onGroupNameChange(String msg, String groupId, String destory, long time);

    /**
     * 群头像改变
     *
     * @param groupId 需要改变群头像的群ID
     * @param who     群头像修改者
     */
   void onGroupAvatarChange(String groupId, String who, long time);

    /**
     * 群主修改群公告
     *
     * @param groupId      群id
     * @param announcement 群公告
     */
    void onAnnouncementChanged(String groupId, String announcement, long time);


    void onOwnerChanged(String groupId, String oldOwner, String newOwner, long time);


    /**
     * 群主修改群描述
     *
     * @param groupId
     * @param description
     */
    void onDescriptionChanged(String groupId, String description, long time);

    /**
     * count is the new member limit for the group.
     */
    void onMaxUsersChange(String groupId, int count, long time);
}
