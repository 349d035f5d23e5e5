/*
 * Receives a chosen file, either as a Uri or as a path string.
 */
package com.calnovan.hio.common.utils

import android.net.Uri

interface FileSelectCallback {

    fun onUriSelected(uri: Uri)

    fun onPathSelected(path: String)
}
