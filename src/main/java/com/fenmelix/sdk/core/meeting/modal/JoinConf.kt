package com.fenmelix.sdk.core.meeting.modal

/**
 * 加入会场
 */
data class JoinConf(
    var confId: String, //会议ID
    var userId: String, //用户ID
    var userName: String, //用户名称
    var clientType: String, //客户类型
    var roleType: List<Int>
)
