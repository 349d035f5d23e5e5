package com.fenmelix.sdk.core.meeting.modal

/**
 * 邀请成员
 */
data class InviteMember(
    var confId: String, //房间ID
    var creater: UserInfo, //邀请人
    var InviterList: List<UserInfo>, //被邀请人列表
    var confType: Int = 0
)
