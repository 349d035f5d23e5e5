package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.schedule.ScheduleItem
import com.calnovan.hio.data.schedule.ScheduleItemData
import java.text.SimpleDateFormat

class ScheduleItemComparator: Comparator<ScheduleItem> {
    override fun compare(lhs: ScheduleItem, rhs: ScheduleItem): Int {

        val data: ScheduleItemData
        val data1: ScheduleItemData
        if (lhs is ScheduleItemData && rhs is ScheduleItemData){
            data = lhs as ScheduleItemData
            data1 = rhs as ScheduleItemData
            return if (SimpleDateFormat("HH:mm").parse(data.beginTime).after(SimpleDateFormat("HH:mm").parse(data1.beginTime))) 1 else -1
        }
        return -1
    }
}
