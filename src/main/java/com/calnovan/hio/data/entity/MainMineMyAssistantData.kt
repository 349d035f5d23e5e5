/*
 * Wraps the assistant section's JSON list, reusing the order item type.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class MainMineMyAssistantData(@SerializedName("list") val list: List<MainMineMyOrderItem>)
