/*
 * Wraps an order section: an optional all-orders link and its items.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class MainMineMyOrderData(
    @SerializedName("allOrderUrl") val allOrderUrl: String? = null,
    @SerializedName("list") val list: List<MainMineMyOrderItem>? = null)
