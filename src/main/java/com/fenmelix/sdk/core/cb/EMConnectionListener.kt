package com.fenmelix.sdk.core.cb

/**
 * Connection of the SDK to the message server
 */
interface EMConnectionListener {
    fun onConnected()

    fun onDisconnected(code: Int, desc: String)
}
