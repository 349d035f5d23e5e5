/*
 * Carries a schedule entry's details as an immutable message attachment; tendName and both URL
 * fields may be null, and the other fields default to empty strings.
 */
package com.calnovan.hio.data.msg.attachment

data class SchedulerAttachment(
    val scheduleTitle: String = "",
    val createPersonName: String = "",
    val beginTime: String = "",
    val endTime: String = "",
    val tendId: String = "",
    val tendName: String? = null,
    val mobibleUrl: String? = null,
    val pcUrl: String? = null,
    val scheduleId: String = ""
) : MsgAttachment {
    override fun toJson(): String = "{}"
}
