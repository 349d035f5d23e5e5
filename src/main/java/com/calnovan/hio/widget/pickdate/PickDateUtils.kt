/*
 * Builds the flat item list for the date picker from server timestamps and offers small helpers
 * about the current date. getPickDate turns the timestamps into deduplicated month and day keys,
 * adds the current month, and hands them to getPickDateData. That method emits a header per month,
 * blank padding cells up to the month's first weekday, then one cell per day, marking days that
 * have server records and today. All dates are read through Calendar.getInstance, so they follow
 * the device's default time zone.
 */
package com.calnovan.hio.widget.pickdate

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import java.util.Calendar
import java.util.Date

object PickDateUtils {

    /**
     * 获取月份对应的天数
     */
    private fun getMonthDays(year: Int, month: Int) = when ((month + 1)) {
        // Month is zero-based as in Calendar, so month 0 becomes 1 here and gets 31 days.
        1, 3, 5, 7, 8, 10, 12 -> 31
        4, 6, 9, 11 -> 30
        // A leap year is divisible by 4 but not by 100, or by 400, so 2000 gives 29 and 1900 gives
        // 28.
        2 -> {
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                29
            } else {
                28
            }
        }
        else -> -1
    }

    /**
     * 获取每个月的第一天是星期几
     */
    private fun getFirstDayWeek(year: Int, month: Int): Int {
        // Only year, month and day are set; DAY_OF_WEEK comes back as 1 for Sunday through 7 for
        // Saturday.
        val calendar = Calendar.getInstance()
        calendar.set(year, month, 1)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * 获取日期数据
     */
    private fun getPickDateData(
            months: MutableList<PickDateMonth>,
            days: MutableList<PickDateDay>,
            currentYear: Int,
            currentMonth: Int,
            currentDay: Int
    ): MutableList<PickDateData> {
        // Months are emitted in the order of the months list; nothing here sorts them by date.
        val array = ArrayList<PickDateData>()
        for (data in months) {
            val year = data.year
            val month = data.month
            var monthData = PickDateData().apply {
                type = PickDateData.TYPE_MONTH
                displayText = BaseDataInit.instance.getString(R.string.app_date_pick_data, year, month + 1)
            }
            array.add(monthData)

            // A var because the current month is cut short further down.
            var monthDays = getMonthDays(year, month)
            // 每个月第一天对应星期几
            val firstDayOfWeek = getFirstDayWeek(year, month)
            // 如果不是星期天，是星期几就意味着需要多少个无效天数填入
            for (i in 1 until firstDayOfWeek) {
                // A month starting on Wednesday, DAY_OF_WEEK 4, gets three blank cells, so day 1
                // lands in the fourth column of a seven-cell row that begins on Sunday.
                array.add(PickDateData().apply {
                    displayText = ""
                    type = PickDateData.TYPE_DAY
                })
            }
            // The current month lists days only up to today, e.g. on the 12th it shows days 1 to
            // 12.
            if (currentYear == year && currentMonth == month) {
                monthDays = currentDay
            }
            val size = days.size
            for (j in 1..monthDays) {
                PickDateData().apply {
                    displayText = j.toString()
                    type = PickDateData.TYPE_DAY
                    // Scans every recorded day for each cell; since dayList holds one entry per
                    // date, at most one match sets serverTime.
                    for (k in 0 until size) {
                        val day = days[k]
                        if (year == day.year && month == day.month && day.day == j) {
                            serverTime = day.serverTime
                        }
                    }
                    // Today's cell is flagged both selected and today, so the adapter draws it
                    // with the selected background.
                    if (year == currentYear && month == currentMonth && currentDay == j) {
                        isSelected = true
                        isToday = true
                    }
                    array.add(this)
                }
            }
        }
        return array
    }

    /**
     * The current year and month are read before the same Calendar is reused for the timestamp, so
     * this order of steps matters.
     */
    fun isThisMonth(timesamp: Long): Boolean {
        val curCalendar = Calendar.getInstance()
        val curYear = curCalendar.get(Calendar.YEAR)
        val curMonth = curCalendar.get(Calendar.MONTH)

        val times = Date(timesamp)
        curCalendar.time = times
        val year = curCalendar.get(Calendar.YEAR)
        val month = curCalendar.get(Calendar.MONTH)

        return curYear == year && curMonth == month
    }

    fun isThisWeek(timesamp: Long): Boolean {
        val curCalendar = Calendar.getInstance()
        // WEEK_OF_YEAR is counted with Monday-first weeks on this calendar whatever the locale,
        // and the setting stays when the timestamp is loaded into it.
        curCalendar.firstDayOfWeek = Calendar.MONDAY
        val curWeek = curCalendar.get(Calendar.WEEK_OF_YEAR)
        val curTime = curCalendar.timeInMillis

        val timeStampDate = Date(timesamp)
        curCalendar.time = timeStampDate
        val timeStampWeek = curCalendar.get(Calendar.WEEK_OF_YEAR)

        // WEEK_OF_YEAR repeats across years, so the check also requires both times to lie less
        // than seven days apart.
        return curWeek == timeStampWeek && Math.abs(curTime - timesamp) < 7L * 24 * 60 * 60 * 1000
    }

    /**
     * 当前日期：日
     */
    fun getCurrentDay(): String {
        val cd = Calendar.getInstance()
        // The day of month is not padded, e.g. "7".
        return cd.get(Calendar.DAY_OF_MONTH).toString()

    }

    /**
     * 当前日期：月
     */
    fun getCurrentMonth(): String {
        val cd = Calendar.getInstance()
        // Calendar months are zero-based; the result is padded to two digits, so March gives "03".
        val month = cd.get(Calendar.MONTH) + 1
        return if (month < 10) {
            "0$month"
        } else {
            month.toString()
        }
    }

    /**
     * 当前日期：星期
     */
    fun getCurrentWeek(): String {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> BaseDataInit.instance.getString(R.string.app_sunday)
            Calendar.MONDAY -> BaseDataInit.instance.getString(R.string.app_monday)
            Calendar.TUESDAY -> BaseDataInit.instance.getString(R.string.app_tuesday)
            Calendar.WEDNESDAY -> BaseDataInit.instance.getString(R.string.app_wednesday)
            Calendar.THURSDAY -> BaseDataInit.instance.getString(R.string.app_thursday)
            Calendar.FRIDAY -> BaseDataInit.instance.getString(R.string.app_friday)
            Calendar.SATURDAY -> BaseDataInit.instance.getString(R.string.app_saturday)
            else -> ""
        }
    }

    /**
     * 时间日历数据
     */
    fun getPickDate(serverTimes: MutableList<Long>?): MutableList<PickDateData> {
        val monthList: MutableList<PickDateMonth> = ArrayList()
        val dayList: MutableList<PickDateDay> = ArrayList()
        // Null or empty input skips to adding the current month, giving a calendar with only this
        // month's header, padding and days up to today.
        if (!serverTimes.isNullOrEmpty()) {
            for (serverTime in serverTimes) {
                val calendar = Calendar.getInstance()
                calendar.time = Date(serverTime)

                // 年
                val year = calendar.get(Calendar.YEAR)
                // 月
                val month = calendar.get(Calendar.MONTH)
                // 日
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                // contains uses the year-month equality, so only the first timestamp seen for each
                // month is kept, with its day and serverTime.
                PickDateMonth(year, month, day, serverTime).apply {
                    if (!monthList.contains(this)) {
                        monthList.add(this)
                    }
                }
                // Likewise only the first timestamp for each date is kept, and its serverTime is
                // what later marks the day cell.
                PickDateDay(year, month, day, serverTime).apply {
                    if (!dayList.contains(this)) {
                        dayList.add(this)
                    }
                }
            }
        }
        val calendar = Calendar.getInstance()
        // 年
        val year = calendar.get(Calendar.YEAR)
        // 月
        val month = calendar.get(Calendar.MONTH)
        // 日
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // If no server timestamp falls in the current month, it is appended last with serverTime
        // 0, so the result always includes it.
        PickDateMonth(year, month, day, 0L).apply {
            if (!monthList.contains(this)) {
                monthList.add(this)
            }
        }

        return getPickDateData(monthList, dayList, year, month, day)
    }
}
