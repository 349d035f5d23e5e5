package com.fenmelix.sdk.core.chat.file

/**
 * Wraps a server reply: status code, message, success flag and typed result.
 */
data class FileResponse<out T>(
    val status: Int,
    val message: String,
    val result: T,
    val success: Boolean
)
