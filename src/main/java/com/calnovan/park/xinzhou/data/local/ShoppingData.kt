/*
 * Gson-mapped shopping entry that pairs a goods id with its text content.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class ShoppingData(@SerializedName("goodsId") val goodsId: String,
                        @SerializedName("content") val content:String)
