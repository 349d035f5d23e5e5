/*
 * Orders schedule items by start time, earliest first, comparing the millisecond values
 * DateUtils.parseTimeMillis derives from each item's beginTime string.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.entity.WorkScheduleItem

class OptionScheduleDataComparator : Comparator<WorkScheduleItem> {
    override fun compare(o1: WorkScheduleItem, o2: WorkScheduleItem): Int {
        val o1Time = DateUtils.parseTimeMillis(o1.beginTime)
        val o2Time = DateUtils.parseTimeMillis(o2.beginTime)
        return compareValues(o1Time, o2Time)
    }
}
