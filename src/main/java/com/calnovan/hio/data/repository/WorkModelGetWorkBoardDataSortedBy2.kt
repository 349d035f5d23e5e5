/*
 * Gives the same ordering as the other work-board comparator: both items are cast to
 * WorkCommonApplication and sorted ascending by workBoardSort.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.WorkCommonApplication
import java.util.Comparator

class WorkModelGetWorkBoardDataSortedBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareBy<WorkCommonApplication> { it.workBoardSort }.compare(a as WorkCommonApplication, b as WorkCommonApplication)
    }
}
