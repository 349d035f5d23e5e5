/*
 * Holds mutable conference details, and the session ID, session type and status must be given when
 * it is built.
 */
package com.fenmelix.sdk.core.meeting.modal

data class ConfInfo(
    var confId: String = "",
    var confScale: String = "",
    var confName: String = "",
    var passWord: String = "",
    var confType: String = "",
    var sessionId: String,
    var sessionType: Int,
    var status: Int
)
