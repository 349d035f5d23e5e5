/*
 * Gson model pairing an optional all-orders URL with an optional entry list; either may be null.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MainMineMyOrderData(
    @SerializedName("allOrderUrl") val allOrderUrl: String? = null,
    @SerializedName("list") val list: List<MainMineMyOrderItem>? = null
)
