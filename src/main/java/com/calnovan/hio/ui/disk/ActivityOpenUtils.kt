package com.calnovan.hio.ui.disk

import android.app.Activity
import com.calnovan.hio.common.utils.FileIconUtils
import java.io.File

/**
 * Opens a downloaded disk file in an app that shows its type (an office reader where one is
 * installed); the file's shown name decides the type.
 */
object ActivityOpenUtils {

    fun openWpsFile(activity: Activity, file: File, fileName: String) {
        FileIconUtils.openFile(activity, file.absolutePath, fileName)
    }
}
