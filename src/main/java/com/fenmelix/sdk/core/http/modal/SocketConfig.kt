/*
 * Holds an IP and a port, and toString prints both with the IP quoted.
 */
package com.fenmelix.sdk.core.http.modal

data class SocketConfig(
    val ip: String = "",
    val port: Int = 0
) {
    override fun toString(): String {
        return "SocketConfig(ip='$ip', port=$port)"
    }
}
