package com.fenmelix.sdk.core.chat.file

/**
 * Request to join the uploaded blocks of a file; [readedLength] only counts upload progress on
 * this side.
 */
data class MergeBlock(
        var uploadId: String? = null,
        var fileHashCode: String? = null,
        var fileName: String = "",
        var totalLength: Long = 0,
        var count: Int = 0,
        var etags: MutableList<UploadBlock>? = mutableListOf()
) {
    @Transient
    var readedLength: Long = 0
}
