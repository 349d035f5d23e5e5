/*
 * Rx function that ignores its string input and reports, via FileUtils.isFileExists, whether the
 * file fixed at construction exists.
 */
package com.calnovan.hio.common.utils

import io.reactivex.functions.Function
import java.io.File

internal class FileExistsFilter(
        private val file: File,
        private val dirName: String,
        private val fileName: String
) : Function<String, Boolean> {

    override fun apply(it: String): Boolean {
        return FileUtils.isFileExists(file, dirName, fileName)
    }
}
