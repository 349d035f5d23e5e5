package com.fenmelix.sdk.core.util

import android.util.Log
import com.fenmelix.sdk.core.util.storage.DirectoryRegistry
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * SDK log: to logcat, and to the current account's log folder (which EMClient zips for upload)
 * unless log files are turned off
 */
object EMLog {

    private val writer = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun v(tag: String, msg: String?) = log(Log.VERBOSE, "V", tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String?) = log(Log.DEBUG, "D", tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) = log(Log.INFO, "I", tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String?) = log(Log.WARN, "W", tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = log(Log.ERROR, "E", tag, msg)

    @JvmStatic
    fun printErrStackTrace(tag: String, e: Throwable, msg: String?) {
        val trace = StringWriter()
        e.printStackTrace(PrintWriter(trace))
        log(Log.ERROR, "E", tag, "$msg\n$trace")
    }

    private fun log(priority: Int, level: String, tag: String, msg: String?) {
        val text = msg ?: "null"
        Log.println(priority, tag, text)
        val key = DirectoryRegistry.currentKey
        if (EMLogHelperKt.getLogFileDisable() || key.isEmpty()) return
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        writer.execute {
            try {
                val file = File(PathUtil.getSdkLogFolder(key), PathUtil.getLogFileName("im"))
                FileWriter(file, true).use { it.write("$time $level/$tag: $text\n") }
            } catch (e: Exception) {
                Log.w(tag, "log file write failed: ${e.message}")
            }
        }
    }
}
