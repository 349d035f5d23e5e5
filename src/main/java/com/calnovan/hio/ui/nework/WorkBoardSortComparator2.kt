/*
 * Orders WorkCommonApplication items by workBoardSort using compareValues. Null values sort first,
 * and elements of other types fail the cast.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import java.util.Comparator

/**
 * 排序
 */
class WorkBoardSortComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as WorkCommonApplication).workBoardSort, (o2 as WorkCommonApplication).workBoardSort)
    }
}
