/*
 * Serializable SearchItem of chat fields; the last five properties have defaults, so callers may
 * omit them.
 */
package com.calnovan.hio.data.entity

import java.io.Serializable

data class SearchChatHistory(
    val name: String?,
    val cid: String?,
    val toImId: String,
    val msgCount: Int,
    val type: Int,
    val iconUrl: String?,
    val fromId: String? = null,
    val fromName: String? = null,
    val serverTime: Long = 0,
    val gender: Int? = null,
    val text: String? = null
) : SearchItem, Serializable {
    /**
     * Returns the constant item type 3.
     */
    override fun getItemType() = 3
}
