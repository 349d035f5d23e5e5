package com.fenmelix.sdk.core.meeting.modal

/**
 * 加入会议回参
 */
data class JoinResult(
    var joinKey: String
)
