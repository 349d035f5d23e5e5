/*
 * Pairs a connection flag with an optional message that defaults to null.
 */
package com.calnovan.hio.event

data class EMConnectionEvent(val isConnection: Boolean, val msg: String? = null)
