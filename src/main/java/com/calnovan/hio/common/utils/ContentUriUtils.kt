package com.calnovan.hio.common.utils

import android.content.Context
import android.net.Uri

/**
 * Content Uris shared into the app: their content is copied into the module's cache folder.
 */
object ContentUriUtils {
    /** The path of the copy, or null when the Uri cannot be read. */
    fun copyUriToLocal(context: Context, uri: Uri): String? =
            FileUtils.FileIconUtils.copyToLocal(context.contentResolver, uri, FileUtils.FileIconUtils.getCacheDir())
}
