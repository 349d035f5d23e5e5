/*
 * Carries an integer code, a message and an untyped data payload.
 */
package com.fenmelix.sdk.core.http.modal

data class ErrorResponse(
    val code: Int,
    val message: String,
    val data: Any
)
