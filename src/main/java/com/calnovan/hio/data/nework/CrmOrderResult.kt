/*
 * Gson row of order count and summed order money for one quarter of the year.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class CrmOrderResult(
        @SerializedName("count")
        var count: Int,
        @SerializedName("sumMoney")
        var sumMoney: Double,
        @SerializedName("quarter")
        var  quarter: Int
)
