/*
 * Identifies a month that appears in the calendar. Equality and hashing use only year and month,
 * ignoring day and serverTime, so all timestamps within one month map to a single entry.
 */
package com.calnovan.hio.widget.pickdate

data class PickDateMonth(
        var year: Int,
        var month: Int,
        var day: Int,
        /**
         * 服务器时间戳
         */
        var serverTime: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as PickDateMonth
        return year == other.year
                && month == other.month
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        return result
    }
}
