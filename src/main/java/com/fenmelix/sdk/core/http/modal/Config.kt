/*
 * Bundles a list of socket addresses with a token and two timestamps.
 */
package com.fenmelix.sdk.core.http.modal

data class Config(
    val addr: List<SocketConfig>,
    val token: String = "",
    val expire_time: Long,
    val server_time: Long
)
