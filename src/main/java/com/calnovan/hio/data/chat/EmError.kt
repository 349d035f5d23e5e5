/*
 * Pairs an integer error code with its message text as an immutable value.
 */
package com.calnovan.hio.data.chat

data class EmError(val code: Int, val msg: String)
