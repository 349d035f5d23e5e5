/*
 * Holds a module message's sender, tend, contact and invitation details for use as a
 * MsgAttachment.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * Only type and inviteState are var and can change after construction; sex and type default to 0.
 */
data class ModuleAttachment(
    val msg: String?,
    val sendId: String,
    val sendName: String?,
    val tendId: String?,
    val tendName: String?,
    val sex: Int = 0,
    var type: Int = 0,
    val headImg: String?,
    val sendMobile: String?,
    val sharePhone: String?,
    val actionName: String?,
    var inviteState: String? = null,
    val sendTendId: String? = null,
    val sendParkId: String? = null,
    val typeFlag: String? = null
) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
