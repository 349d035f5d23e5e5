/*
 * Carries a course message's text, mobile and PC links, tend identifiers and title, all optional.
 */
package com.calnovan.hio.data.msg.attachment

data class MyCourseAttachment(
    val context: String? = null,
    val mobileUrl: String? = null,
    val pcUrl: String? = null,
    val tendName: String? = null,
    val tendId: String? = null,
    val title: String? = null
) : MsgAttachment {
    /**
     * Narrows the interface's nullable return type to a non-null String.
     */
    override fun toJson(): String {
        return "{}"
    }
}
