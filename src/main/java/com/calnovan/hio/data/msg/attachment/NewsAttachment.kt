/*
 * Carries a news message's type, publisher, publish time, mobile and PC links and tend
 * identifiers.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * typeName, publishUser and publishTime default to empty strings and are never null.
 */
data class NewsAttachment(
    val typeName: String = "",
    val publishUser: String = "",            // 发布人姓名
    val mobileUrl: String? = null,
    val pcUrl: String? = null,
    val tendName: String? = null,
    val tendId: String? = null,
    val publishTime: String = ""          // 时间信息
) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
