/*
 * Formats a Date with a Chinese year-month-day pattern, returning null instead of throwing if
 * formatting fails.
 */
package com.calnovan.park.xinzhou.helper

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
  fun formatDate(date: Date): String? {
    return try {
      SimpleDateFormat("yyyy年MM月dd日").format(date)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }

  }

}
