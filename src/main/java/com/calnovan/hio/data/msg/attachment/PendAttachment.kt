/*
 * Carries a pending flow item's details as an immutable message attachment; every parameter has a
 * default, so callers pass only known values.
 */
package com.calnovan.hio.data.msg.attachment

data class PendAttachment(
    val pendType: Int = 0,
    val instanceId: String = "",
    val instanceName: String = "",
    val flowStarter: String = "",
    val flowStarterDept: String = "",
    val flowStartTime: String = "",
    val tendId: String = "",
    val tendName: String = "",
    val pcUrl: String = "",
    val mobileUrl: String = ""
) : MsgAttachment {
    override fun toJson(): String = "{}"
}
