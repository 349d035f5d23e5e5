/*
 * A message attachment for an attendance notice, with its text, mobile and PC links, and a type
 * code.
 */
package com.calnovan.hio.data.msg.attachment

data class AttendanceAttachment(
    val title: String = "",
    val context: String = "",
    val mobileUrl: String? = null,
    val pcUrl: String? = null,
    val tendName: String? = null,//应用名称
    val tendId: String? = null,
    val type: Int = 0
) : MsgAttachment {

    override fun toJson(): String {
        return "{}"
    }

    /**
     * These are the codes stored in type. The default value 0 matches none of them.
     */
    companion object {
        const val TYPE_SIGN_IN = 1
        const val TYPE_SIGN_OUT = 2
        const val TYPE_SIGN_NOT = 3
    }
}
