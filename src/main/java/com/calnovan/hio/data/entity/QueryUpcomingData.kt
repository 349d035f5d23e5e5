/*
 * Gson-mapped counts with tendId; count is nullable, while countToApprove and countToRead are
 * non-null Ints.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class QueryUpcomingData(

    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("countToApprove")
    val countToApprove:Int,
    @SerializedName("countToRead")
    val countToRead:Int

)
