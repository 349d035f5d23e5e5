/*
 * Pairs a part number with its ETag string as a read-only value.
 */
package com.fenmelix.sdk.core.chat.file

data class UploadBlock(
        val partNum: Int,
        val partETag: String
)
