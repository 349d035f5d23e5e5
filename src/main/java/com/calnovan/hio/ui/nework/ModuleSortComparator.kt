/*
 * Orders WorkCommonApplication entries by ascending moduleSort, casting each argument to that
 * type.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication

class ModuleSortComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as WorkCommonApplication).moduleSort, (b as WorkCommonApplication).moduleSort)
    }
}
