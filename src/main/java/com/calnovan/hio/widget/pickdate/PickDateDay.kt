/*
 * Identifies a calendar day that has a server record. Equality and hashing use only year, month
 * and day, ignoring serverTime, so two timestamps on the same date compare equal and list lookups
 * treat them as one.
 */
package com.calnovan.hio.widget.pickdate

data class PickDateDay(
        /**
         * 年
         */
        var year: Int,
        /**
         * 月
         */
        var month: Int,
        /**
         * 日
         */
        var day: Int,
        /**
         * 服务器时间
         */
        var serverTime: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as PickDateDay
        return year == other.year
                && month == other.month
                && day == other.day
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        return result
    }
}
