/*
 * A logging front end whose methods all route to print, passing a level and tag. info, log and
 * logx use logLevel, which is Log.INFO; d and debug use Log.DEBUG; error uses Log.ERROR. The
 * one-argument forms use defaultTag. Since print drops its input, none of these calls produces
 * output.
 */
package com.calnovan.park.base.utils

import android.util.Log

object LogUtils {

    private var defaultTag = "tag"

    // 4 为info, 3 为德益，2 为verbose，
    private const val logLevel = Log.INFO

    fun info(msg: String) {
        print(logLevel, defaultTag, msg)
    }

    fun info(tag: String, msg: String) {
        print(logLevel, tag, msg)
    }

    /**
     * A null msg becomes the string "null" through toString.
     */
    fun log(msg: Any?) {
        print(logLevel, defaultTag, msg.toString())
    }

    /**
     * Here too, and in logx, a null msg is passed on as "null".
     */
    fun log(tag: String, msg: String?) {
        print(logLevel, tag, msg.toString())
    }

    fun logx(tag: String, msg: String?) {
        print(logLevel, tag, msg.toString())
    }

    fun d(msg: String) {
        print(Log.DEBUG, defaultTag, msg)
    }

    fun d(tag: String, msg: String) {
        print(Log.DEBUG, tag, msg)
    }

    fun debug(msg: String) {
        print(Log.DEBUG, defaultTag, msg)
    }

    fun debug(tag: String, msg: String) {
        print(Log.DEBUG, tag, msg)
    }

    fun print(level: Int, tag: String, msg: String) {
        // Output is disabled; messages are discarded.
    }

    fun error(tag: String, msg: String) {
        print(Log.ERROR, tag, msg)
    }

}
