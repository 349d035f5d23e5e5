/*
 * Holds one page of activity items parsed by Gson. The list and total count can be read from
 * outside. The current count and page number are private and serve only equality, hashing and
 * toString.
 */
package com.calnovan.park.xinzhou.interaction

import com.google.gson.annotations.SerializedName

class ActivityPageData {

    @SerializedName("list")
    var list: List<ActivityItem>? = null
        private set

    @SerializedName("totalCount")
    var totalCount: Long = 0
        private set

    @SerializedName("currentCount")
    private var currentCount: Int = 0

    @SerializedName("currentPage")
    private var currentPage: Int = 0

    override fun toString(): String {
        return "CompanyInteractionActivityData(list=$list, totalCount=$totalCount, currentCount=$currentCount, currentPage=$currentPage)"
    }

    override fun hashCode(): Int {
        var result = list?.hashCode() ?: 0
        // Folds the 64-bit count into an Int by xoring its high half into its low half; for
        // example, 4294967301 shifted gives 1, the xor gives 4294967300, and truncation leaves 4.
        result = 31 * result + (totalCount xor totalCount.ushr(32)).toInt()
        result = 31 * result + currentCount
        result = 31 * result + currentPage
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityPageData) return false

        if (list != other.list) return false
        if (totalCount != other.totalCount) return false
        if (currentCount != other.currentCount) return false
        if (currentPage != other.currentPage) return false

        return true
    }

}
