/*
 * A message attachment for a CRM customer assignment, giving the customer, the assignee, the
 * assignment time and the mobile and PC links.
 */
package com.calnovan.hio.data.msg.attachment

data class CrmAttachment(
    val custName: String = "",
    val assignPerson: String = "",
    val mobileUrl: String? = null,
    val pcUrl: String? = null,
    val tendName: String? = null,//应用名称
    val tendId: String? = null,
    val assignTime: String = ""
) : MsgAttachment {

    override fun toJson(): String {
        return "{}"
    }
}
