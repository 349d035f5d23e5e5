package com.calnovan.hio.common.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateUtilsTest {

    @Test
    fun dayBoundsOfTheWorkBoardDateCoverTheWholeDayWithMonthsFromOne() {
        val begin = DateUtils.getDayBeginTime("2019", "3", "5")
        val end = DateUtils.getDayEndTime("2019", "3", "5")

        assertEquals("2019-03-05 00:00:00", DateUtils.timestampToDate(begin.toString()))
        assertEquals("2019-03-05 23:59:59", DateUtils.timestampToDate(end.toString()))
        assertEquals(24 * 60 * 60 * 1000L - 1, end - begin)
    }
}
