/*
 * Gson-mapped work item for monthly pay data and an office URL; checkState defaults to false, and
 * both it and userId can be changed.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class WorkUserPay(

        @SerializedName("values")
        val values: MonthUserPayData? = null,

        @SerializedName("checkState")
        var checkState: Boolean = false,

        @SerializedName("netOfficeUrl")
        val netOfficeUrl: String? = null,

        @SerializedName("userId")
        var userId: String? = null

) : WorkItem {

    /**
     * Type code 3 identifies this item among work items.
     */
    override fun getItemType(): Int {
        return 3
    }


}
