package com.fenmelix.sdk.core.meeting.modal

/**
 * 挂断会议
 */
data class HangUpBody(
    var confId: String, //房间ID
    var operator: UserInfo
)
