/*
 * Gson row holding the new-customer count for one calendar month.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class CrmNewCustomerResult(
    @SerializedName("count")
    var count: Int,
    @SerializedName("month")//1 -12月
    var month: Int
)
