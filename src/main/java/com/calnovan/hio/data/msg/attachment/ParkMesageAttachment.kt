/*
 * Carries a park message's type, publish time, web link, publisher and numeric start type.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * This is a plain class rather than a data class, so it gets no generated equals, copy or
 * toString.
 */
class ParkMesageAttachment(
    val typeName: String? = null,
    val publishTime: String? = null,
    val webUrl: String? = null,
    val publishUser: String? = null,
    val startType: Int = 0
) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
