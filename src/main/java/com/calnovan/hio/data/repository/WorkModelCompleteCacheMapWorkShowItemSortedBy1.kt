/*
 * Casts both items to WorkCommonApplication and orders them ascending by workBoardSort, so a list
 * of any other element type throws ClassCastException.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.WorkCommonApplication
import java.util.Comparator

class WorkModelCompleteCacheMapWorkShowItemSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareBy<WorkCommonApplication> { it.workBoardSort }.compare(a as WorkCommonApplication, b as WorkCommonApplication)
    }
}
