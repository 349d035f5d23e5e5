package com.fenmelix.sdk.core.meeting.modal

/**
 * membersList模型
 */
data class Memberlist(
    var InviterList: List<UserInfo>,
    var confId: String,
    var creater: UserInfo?
)
