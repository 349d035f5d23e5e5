/*
 * Casts both items to WorkCommonApplication and compares them ascending by moduleSort, so any
 * other element type throws ClassCastException.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.WorkCommonApplication
import java.util.Comparator

class WorkModelGetWorkCommonData1SpecialSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareBy<WorkCommonApplication> { it.moduleSort }.compare(a as WorkCommonApplication, b as WorkCommonApplication)
    }
}
