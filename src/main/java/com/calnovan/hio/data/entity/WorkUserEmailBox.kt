/*
 * Gson-mapped work item carrying email query data, an office URL and a user id.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

//邮箱
data class WorkUserEmailBox(

        @SerializedName("value")
        val value: QueryEmailData? = null,

        @SerializedName("netOfficeUrl")
        val netOfficeUrl: String? = null,

        @SerializedName("userId")
        var userId: String? = null

) : WorkItem {
    /**
     * Type code 5; userId stays mutable, unlike the other fields.
     */
    override fun getItemType(): Int {
        return 5
    }
}
