/*
 * Pairs a mutable conference ID string with a mutable integer status.
 */
package com.fenmelix.sdk.core.meeting.modal

data class ConfStatus(
    var confId: String,//会议confId
    var status: Int
)
