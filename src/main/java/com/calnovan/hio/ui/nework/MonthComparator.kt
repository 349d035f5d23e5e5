/*
 * Orders CrmNewCustomerResult items by month using compareValues, where a null month sorts before
 * any non-null one; elements of other types throw ClassCastException.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.nework.CrmNewCustomerResult
import java.util.Comparator

/**
 * 排序
 */
class MonthComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CrmNewCustomerResult).month, (o2 as CrmNewCustomerResult).month)
    }
}
