/*
 * Wraps a message with a payload whose type the caller chooses.
 */
package com.fenmelix.sdk.core.http.modal

data class Response<T>(
    val message: String,
    val data: T
)
