/*
 * Holds an existence flag together with a file URL string, both read-only.
 */
package com.fenmelix.sdk.core.chat.file

data class UploadHashCode(
        val fileHashCodeExist: Boolean,
        val fileUrl: String
)
