package com.calnovan.hio.common.utils

import com.calnovan.park.base.utils.LogUtils as BaseLog

/**
 * The hio module's log calls; every form ends in the base module's LogUtils, which decides what is
 * printed.
 */
object LogUtils {

    private const val TAG = "hio"

    /** Reached as LogUtils.logger. */
    val logger: Logger
        get() = Logger

    fun log(msg: String?) {
        BaseLog.info(TAG, msg.toString())
    }

    fun d(msg: String?) {
        BaseLog.info(TAG, msg.toString())
    }

    fun info(msg: String?) {
        BaseLog.info(TAG, msg.toString())
    }

    fun debug(tag: String, msg: String?) {
        BaseLog.info(tag, msg.toString())
    }

    fun logx(vararg msgs: String?) {
        BaseLog.info(TAG, msgs.joinToString(" "))
    }

    object Logger {
        fun log(msg: String?) = LogUtils.log(msg)

        fun d(tag: String, msg: String?) = LogUtils.debug(tag, msg)

        fun info(msg: String?) = LogUtils.info(msg)

        fun debug(msg: String?) = LogUtils.d(msg)
    }
}
