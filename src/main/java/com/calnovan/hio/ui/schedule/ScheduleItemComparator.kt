package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.schedule.ScheduleItem
import com.calnovan.hio.data.schedule.ScheduleItemData
import java.text.SimpleDateFormat

class ScheduleItemComparator: Comparator<ScheduleItem> {
    override fun compare(lhs: ScheduleItem, rhs: ScheduleItem): Int {

        if (lhs is ScheduleItemData && rhs is ScheduleItemData){
            return if (SimpleDateFormat("HH:mm").parse(lhs.beginTime).after(SimpleDateFormat("HH:mm").parse(rhs.beginTime))) 1 else -1
        }
        return -1
    }
}
