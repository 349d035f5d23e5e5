package com.calnovan.hio.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formats and date arithmetic of the hio screens. Dates travel as "yyyy-MM-dd" and times as
 * "yyyy-MM-dd HH:mm:ss" strings, in the device's time zone.
 */
object DateUtils {

    const val DATE_PATTERN = "yyyy-MM-dd"
    const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    val instance: DateUtils
        get() = this

    private fun format(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    /** 2019-03-05 for 5 March 2019. */
    fun formatDate(date: Date): String = format(DATE_PATTERN).format(date)
}
