/*
 * Orders WorkCommonApplication entries by ascending workBoardSort, the module order on the work
 * board, casting each argument to that type.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication

class WorkBoardSortComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as WorkCommonApplication).workBoardSort, (b as WorkCommonApplication).workBoardSort)
    }
}
