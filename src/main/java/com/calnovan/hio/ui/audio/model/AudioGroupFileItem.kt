/*
 * File row; collectFileItems sets downLoadStatus to 1 for files found on disk and 0 otherwise.
 */
package com.calnovan.hio.ui.audio.model

data class AudioGroupFileItem(
    var createDate: Long,
    var fileName: String?,
    var messageId: String,
    var fileSize: Long?,
    var downLoadStatus: Int
)
