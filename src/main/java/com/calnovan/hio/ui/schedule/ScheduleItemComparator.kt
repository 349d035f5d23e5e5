/*
 * Orders schedule items by begin time, placing timed entries before untimed ones.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.schedule.ScheduleItem
import com.calnovan.hio.data.schedule.ScheduleItemData
import java.text.SimpleDateFormat

class ScheduleItemComparator: Comparator<ScheduleItem> {
    override fun compare(lhs: ScheduleItem, rhs: ScheduleItem): Int {

        if (lhs is ScheduleItemData && rhs is ScheduleItemData){
            // Each begin time is parsed as "HH:mm", so "09:30" sorts before "14:00". A begin time
            // that does not parse throws instead of comparing.
            return SimpleDateFormat("HH:mm").parse(lhs.beginTime).compareTo(SimpleDateFormat("HH:mm").parse(rhs.beginTime))
        }
        // Items without a time (the spacer) sort after the timed ones.
        return if (lhs is ScheduleItemData) -1 else if (rhs is ScheduleItemData) 1 else 0
    }
}
