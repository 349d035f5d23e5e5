/*
 * Gson-mapped wrapper whose "list" JSON field holds the shopping entries.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class ShoppingList(@SerializedName("list") val list: List<ShoppingData>)
