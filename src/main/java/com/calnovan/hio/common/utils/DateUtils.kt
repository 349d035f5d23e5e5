package com.calnovan.hio.common.utils

import android.content.Context
import com.calnovan.hio.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formats and date arithmetic of the hio screens. Dates travel as "yyyy-MM-dd" and times as
 * "yyyy-MM-dd HH:mm:ss" strings, in the device's time zone; months are counted from 1.
 */
object DateUtils {

    const val DATE_PATTERN = "yyyy-MM-dd"
    const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** Messages closer than this share one time header in a chat. */
    const val CLOSE_TIME_MILLIS = 5 * 60 * 1000L

    val instance: DateUtils
        get() = this

    private fun format(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    /** 2019-03-05 for 5 March 2019. */
    fun formatDate(date: Date): String = format(DATE_PATTERN).format(date)

    /** 2019-03-05 14:07 */
    fun formatTime(date: Date): String = format("yyyy-MM-dd HH:mm").format(date)

    /**
     * A time in a list: "14:07" today, "昨天 14:07" yesterday, "03-05 14:07" this year,
     * "2018-03-05 14:07" before.
     */
    fun formatTime(context: Context, time: Long?): String {
        val millis = time ?: return ""
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        val clock = format("HH:mm").format(Date(millis))
        return when {
            sameDay(then, now) -> clock
            sameDay(then, now.apply { add(Calendar.DAY_OF_YEAR, -1) }) ->
                context.getString(R.string.chat_yesterday_time, clock)
            then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) -> format("MM-dd HH:mm").format(Date(millis))
            else -> format("yyyy-MM-dd HH:mm").format(Date(millis))
        }
    }

    fun formatChatTime(context: Context, time: Long?): String = formatTime(context, time)

    /** Whether two message times are close enough to share one time header. */
    fun isCloseTime(time: Long, previousTime: Long): Boolean = Math.abs(time - previousTime) < CLOSE_TIME_MILLIS

    /** The list section of a time: today, yesterday, or earlier. */
    fun getDisplayDate(context: Context, time: Long?): String {
        val then = Calendar.getInstance().apply { timeInMillis = time ?: 0L }
        val now = Calendar.getInstance()
        return when {
            sameDay(then, now) -> context.getString(R.string.chat_today)
            sameDay(then, now.apply { add(Calendar.DAY_OF_YEAR, -1) }) -> context.getString(R.string.contacts_yesterday)
            else -> context.getString(R.string.contacts_long_long_ago)
        }
    }

    private fun sameDay(a: Calendar, b: Calendar): Boolean =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it cannot be read. */
    fun parseToMillis(time: String?): Long = try {
        format(TIME_PATTERN).parse(time ?: "")?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    fun parseTimeMillis(time: String?): Long = parseToMillis(time)

    /** "1551765600000" gives "2019-03-05 14:00:00". */
    fun timestampToDate(millis: String): String = format(TIME_PATTERN).format(Date(millis.toLong()))

    private fun dayCalendar(year: String?, month: String?, day: String?): Calendar = Calendar.getInstance().apply {
        clear()
        set(year?.toIntOrNull() ?: 1970, (month?.toIntOrNull() ?: 1) - 1, day?.toIntOrNull() ?: 1)
    }

    /** 00:00:00.000 of the day. */
    fun getDayBeginTime(year: String?, month: String?, day: String?): Long = dayCalendar(year, month, day).timeInMillis

    fun getDayStartTime(year: String?, month: String?, day: String?): Long = getDayBeginTime(year, month, day)

    /** 23:59:59.999 of the day. */
    fun getDayEndTime(year: String?, month: String?, day: String?): Long =
            dayCalendar(year, month, day).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis - 1

    fun getTimestamp(year: String?, month: String?, day: String?): Long = getDayBeginTime(year, month, day)

    /** "2019-3" for March 2019, the month not padded. */
    fun getCurrentYearMonth(): String {
        val now = Calendar.getInstance()
        return "${now.get(Calendar.YEAR)}-${now.get(Calendar.MONTH) + 1}"
    }

    fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun currentDayOfMonth(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** Month of a "yyyy-MM-dd ..." time, "03" for March. */
    fun getMonth(time: String?): String = time?.substring(5, 7) ?: ""

    /** Day of a "yyyy-MM-dd ..." time, "05" for the 5th. */
    fun getDay(time: String?): String = time?.substring(8, 10) ?: ""

    /** "yyyy-MM-dd HH:mm" as the schedule screens show a time. */
    const val SCHEDULE_PATTERN = "yyyy-MM-dd HH:mm"

    private fun parseOrNull(text: String?, vararg patterns: String): Date? {
        if (text.isNullOrEmpty()) return null
        for (pattern in patterns) {
            try {
                return format(pattern).apply { isLenient = false }.parse(text)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    /** A shown time ("yyyy-MM-dd HH:mm" or with seconds) as the server takes it, "yyyy-MM-dd HH:mm:ss"; "" when it cannot be read. */
    fun toRequestTime(text: String?): String =
            parseOrNull(text, TIME_PATTERN, SCHEDULE_PATTERN)?.let { format(TIME_PATTERN).format(it) } ?: ""

    fun parseTime(text: String?): String = toRequestTime(text)

    /** A server time "yyyy-MM-dd HH:mm:ss" as the schedule screens show it, "yyyy-MM-dd HH:mm"; the text itself when it cannot be read. */
    fun toShowTime(text: String?): String =
            parseOrNull(text, TIME_PATTERN, SCHEDULE_PATTERN)?.let { format(SCHEDULE_PATTERN).format(it) } ?: text.orEmpty()

    /** Whether the end time lies after the begin time (both "yyyy-MM-dd HH:mm:ss"). */
    fun isValidTimeRange(beginTime: String?, endTime: String?): Boolean {
        val begin = parseOrNull(beginTime, TIME_PATTERN, SCHEDULE_PATTERN) ?: return false
        val end = parseOrNull(endTime, TIME_PATTERN, SCHEDULE_PATTERN) ?: return false
        return end.after(begin)
    }

    /**
     * Whether the time is already past. With timeOfDay a "HH:mm" or "HH:mm:ss" time counts on
     * today's date; otherwise the text is a full "yyyy-MM-dd HH:mm:ss" time. Unreadable text is
     * never past.
     */
    fun isOverdue(time: String?, timeOfDay: Boolean): Boolean {
        val now = Calendar.getInstance()
        if (!timeOfDay) {
            val date = parseOrNull(time, TIME_PATTERN, SCHEDULE_PATTERN) ?: return false
            return now.time.after(date)
        }
        val clock = parseOrNull(time, "HH:mm:ss", "HH:mm") ?: return false
        val at = Calendar.getInstance().apply { this.time = clock }
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, at.get(Calendar.MINUTE))
            set(Calendar.SECOND, at.get(Calendar.SECOND))
            set(Calendar.MILLISECOND, 0)
        }
        return now.after(today)
    }

    /** The first (which = 0) or the last moment (which = 1) of the month of a "yyyy-MM-dd ..." time, as "yyyy-MM-dd HH:mm:ss". */
    fun getMonthTime(time: String?, which: Int): String {
        val date = parseOrNull(time, TIME_PATTERN, DATE_PATTERN) ?: Date()
        val calendar = Calendar.getInstance().apply {
            this.time = date
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (which == 1) {
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.SECOND, -1)
        }
        return format(TIME_PATTERN).format(calendar.time)
    }

    /** The first (which = 0) or the last moment (which = 1) of the day of a "yyyy-MM-dd ..." time, as "yyyy-MM-dd HH:mm:ss". */
    fun getDateAt(time: String?, which: Int): String {
        val date = parseOrNull(time, TIME_PATTERN, DATE_PATTERN) ?: Date()
        val day = format(DATE_PATTERN).format(date)
        return if (which == 1) "$day 23:59:59" else "$day 00:00:00"
    }

    /** A picked "yyyy-MM-dd" date as the repeat row shows it, "yyyy年M月d日". */
    fun formatNames(date: String?): String =
            parseOrNull(date, DATE_PATTERN, TIME_PATTERN)?.let { format("yyyy年M月d日").format(it) } ?: date.orEmpty()

    /** Opens a date picker starting at the given "yyyy-MM-dd" date (today when empty) and hands the picked date to the callback as "yyyy-MM-dd". */
    fun showDatePicker(context: Context, date: String?, callback: com.calnovan.hio.data.net.ResultCallback<String>) {
        showPicker(context, date, booleanArrayOf(true, true, true, false, false, false), DATE_PATTERN, callback)
    }

    /** Opens a date and time picker starting at the given time (now when empty); the callback gets "yyyy-MM-dd HH:mm". */
    fun showDateTimePicker(context: Context, time: String?, callback: com.calnovan.hio.data.net.ResultCallback<String>) {
        showPicker(context, time, booleanArrayOf(true, true, true, true, true, false), SCHEDULE_PATTERN, callback)
    }

    private fun showPicker(context: Context, start: String?, type: BooleanArray, pattern: String,
                           callback: com.calnovan.hio.data.net.ResultCallback<String>) {
        val selected = Calendar.getInstance()
        parseOrNull(start, TIME_PATTERN, SCHEDULE_PATTERN, DATE_PATTERN)?.let { selected.time = it }
        com.bigkoo.pickerview.builder.TimePickerBuilder(context,
                com.bigkoo.pickerview.listener.OnTimeSelectListener { date, _ -> callback.onSuccess(format(pattern).format(date)) })
                .setType(type)
                .setDate(selected)
                .build()
                .show()
    }

    /** The clock of the sign card, "14:07:32". */
    fun currentTimeText(): String = format("HH:mm:ss").format(Date())

    /** A mail's "yyyy-MM-dd HH:mm:ss" time as a list time ("14:07", yesterday, "03-05 14:07"...); "" when unreadable. */
    fun formatMailTime(context: Context, time: String?): String {
        val millis = parseToMillis(time)
        return if (millis == 0L) "" else formatTime(context, millis)
    }

    /** A schedule's "yyyy-MM-dd HH:mm:ss" begin time as "14:07"; "" when unreadable. */
    fun formatScheduleTime(time: String?): String {
        val millis = parseToMillis(time)
        return if (millis == 0L) "" else format("HH:mm").format(Date(millis))
    }

    /** The CRM count month "2019-3" (month not padded, as getCurrentYearMonth) of a picked date. */
    fun formatMonthDay(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}"
    }

    /** The CRM count year "2019" of a picked date. */
    fun formatWeekRangeDate(date: Date): String = format("yyyy").format(date)

    /** The date of a "2019-3" count month, to preselect it in a picker; today when unreadable. */
    fun parseMonthDay(text: String?): Calendar = parseCalendar("yyyy-M", text)

    /** The date of a "2019" count year (longer text: its first four characters); today when unreadable. */
    fun parseWeekRangeDate(text: String?): Calendar = parseCalendar("yyyy", text?.take(4))

    private fun parseCalendar(pattern: String, text: String?): Calendar = Calendar.getInstance().apply {
        try {
            format(pattern).parse(text ?: "")?.let { time = it }
        } catch (e: ParseException) {
        }
    }

    /**
     * The 30 days that end on the day of sysTime ("yyyy-MM-dd ..."; today when unreadable), oldest
     * first, each with its "yyyy-MM-dd" time, day and month and no steps yet; the last 7 are the week.
     */
    fun getMonthStepList(sysTime: String?): List<com.calnovan.hio.ui.sports.StepData> {
        val end = Calendar.getInstance()
        try {
            format(DATE_PATTERN).parse(sysTime?.take(10) ?: "")?.let { end.time = it }
        } catch (e: ParseException) {
        }
        end.add(Calendar.DAY_OF_MONTH, -29)
        return (0 until 30).map {
            val day = com.calnovan.hio.ui.sports.StepData(
                day = end.get(Calendar.DAY_OF_MONTH).toString(),
                month = end.get(Calendar.MONTH) + 1,
                time = format(DATE_PATTERN).format(end.time)
            )
            end.add(Calendar.DAY_OF_MONTH, 1)
            day
        }
    }
}
