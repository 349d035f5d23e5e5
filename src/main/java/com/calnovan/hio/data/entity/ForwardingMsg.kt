/*
 * Immutable value holder with a required cid and chatType, plus optional url and name.
 */
package com.calnovan.hio.data.entity

data class ForwardingMsg(
    val cid: String,
    val chatType: Int,
    val url: String?,
    val name: String?
)
