/*
 * Holds a user id that defaults to empty and a nullable user name that stays reassignable as a
 * var.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * Description: 撤回消息附件
 */
data class WithdrawAttachment(val userId: String = "", var userName: String? = null) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
