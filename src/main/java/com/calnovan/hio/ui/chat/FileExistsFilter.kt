/*
 * Wraps FilePreviewActivity.copyFile as an RxJava Function, so a stream step maps each incoming
 * string to the copy result for the file, path and title fixed at construction.
 */
package com.calnovan.hio.ui.chat

import io.reactivex.functions.Function
import java.io.File

class FileExistsFilter(
    private val activity: FilePreviewActivity,
    private val file: File,
    private val filePath: String,
    private val title: String
) : Function<String, Boolean> {
    override fun apply(t: String): Boolean {
        return checkFile(t)
    }

    /**
     * The path argument is ignored, so the result depends only on the constructor values.
     */
    fun checkFile(path: String): Boolean {
        return activity.copyFile(file, filePath, title)
    }
}
