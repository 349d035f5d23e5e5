/*
 * Uses the same cast-then-compare pattern as the workBoardSort comparator, but orders
 * WorkCommonApplication items ascending by moduleSort instead.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.WorkCommonApplication
import java.util.Comparator

class WorkModelCompleteCacheMapWorkShowItemSortedBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareBy<WorkCommonApplication> { it.moduleSort }.compare(a as WorkCommonApplication, b as WorkCommonApplication)
    }
}
