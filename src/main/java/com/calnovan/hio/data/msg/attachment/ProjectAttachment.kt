/*
 * Carries a project's details as an immutable message attachment; the URL and tend fields are
 * nullable, while the remaining strings default to empty.
 */
package com.calnovan.hio.data.msg.attachment

data class ProjectAttachment(
    val projectResponsiblePersonName: String = "",
    val projectStart: String = "",
    val projectName: String = "",
    val mobileUrl: String? = null,
    val pcUrl: String? = null,
    val tendName: String? = null,
    val tendId: String? = null,
    val projectEnd: String = ""
) : MsgAttachment {
    override fun toJson(): String = "{}"
}
