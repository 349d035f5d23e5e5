/*
 * Comparator that casts both items to WorkCommonApplication and orders them ascending by
 * workBoardSort, throwing ClassCastException for other element types.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.WorkCommonApplication
import java.util.Comparator

class WorkModelGetWorkBoardDataSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareBy<WorkCommonApplication> { it.workBoardSort }.compare(a as WorkCommonApplication, b as WorkCommonApplication)
    }
}
