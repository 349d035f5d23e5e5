/*
 * Orders WorkScheduleItem entries by beginTime, earliest first, after DateUtils parses each to
 * milliseconds. Both arguments must be WorkScheduleItem instances because each is cast.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.entity.WorkScheduleItem

class BeginTimeComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val aResult = DateUtils.parseToMillis((a as WorkScheduleItem).beginTime)
        val bResult = DateUtils.parseToMillis((b as WorkScheduleItem).beginTime)
        return compareValues(aResult, bResult)
    }

}
