// Stand-in for Anko's AnkoLogger: logs through android.util.Log under the class's simple name.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() {
            val tag = javaClass.simpleName
            return if (tag.length <= 23) tag else tag.substring(0, 23)
        }
}

fun AnkoLogger.debug(message: Any?) {
    Log.d(loggerTag, message?.toString() ?: "null")
}

fun AnkoLogger.info(message: Any?) {
    Log.i(loggerTag, message?.toString() ?: "null")
}

fun AnkoLogger.warn(message: Any?) {
    Log.w(loggerTag, message?.toString() ?: "null")
}
