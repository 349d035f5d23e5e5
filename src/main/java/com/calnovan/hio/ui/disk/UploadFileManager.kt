package com.calnovan.hio.ui.disk

/**
 * Tracks the file urls of the disk uploads in progress, so a file being uploaded is not moved meanwhile.
 */
class UploadFileManager private constructor() {

    companion object {
        val instance: UploadFileManager by lazy { UploadFileManager() }
    }

    private val uploadList = mutableSetOf<String>()

    fun isInUploadList(url: String): Boolean = synchronized(uploadList) { url in uploadList }
}
