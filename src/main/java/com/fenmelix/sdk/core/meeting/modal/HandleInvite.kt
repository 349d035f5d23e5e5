package com.fenmelix.sdk.core.meeting.modal

/**
 * 处理邀请
 */
data class HandleInvite(
    var confId: String, //房间ID
    var inviteResult: String, //邀请处理结果
    var operator: UserInfo, //操作者
    var confType: Int = 0
)
