/*
 * Parses both items' beginTime with SimpleDateFormat and compares the resulting Dates; only
 * ScheduleItemData instances are compared, others yield -1.
 */
package com.calnovan.hio.data.schedule

import java.text.SimpleDateFormat
import java.util.Comparator

/**
 * Orders schedule items by their "HH:mm" begin time.
 */
class MapComparator : Comparator<ScheduleItem> {
    override fun compare(o1: ScheduleItem, o2: ScheduleItem): Int {
        if (o1 !is ScheduleItemData || o2 !is ScheduleItemData) {
            return -1
        }
        val beginTime_1 = o1.beginTime
        val beginTime_2 = o2.beginTime
        // A new formatter is built on each call; parse throws ParseException on text not matching
        // HH:mm.
        val sdf = SimpleDateFormat("HH:mm")
        val dt1 = sdf.parse(beginTime_1)
        val dt2 = sdf.parse(beginTime_2)
        if (dt1.after(dt2)) {
            return 1
        } else if (dt1 == dt2) {
            return 0
        }
        return -1
    }
}
