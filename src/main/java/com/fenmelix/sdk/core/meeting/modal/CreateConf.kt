package com.fenmelix.sdk.core.meeting.modal

/**
 * 创建会议
 */
data class CreateConf(
    var userId: String, //创建者ID
    var passWord: String,
    var confName: String, //房间名称
    var confType: Int = 0,
    var sessionId: String = "",
    var sessionType: Int = 2,
    var billingCode: String
)
