/*
 * Gson wrapper around one required list of MainMineMyOrderItem entries.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MainMineMyAssistantData(
    @SerializedName("list") val list: List<MainMineMyOrderItem>
)
