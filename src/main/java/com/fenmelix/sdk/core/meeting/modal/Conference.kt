package com.fenmelix.sdk.core.meeting.modal

/**
 * Numeric counterpart of ConfInfo; every field defaults to zero or empty.
 */
data class Conference(
    var confId: Long = 0,//会议confId
    var confScale: Int = 0,//会议规模
    var confName: String = "", //会议名面
    var passWord: String = "", //会议密码
    var confType: Long = 0 //会议类型
)
