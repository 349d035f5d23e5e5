/*
 * Gson request body carrying a non-null list of strings under key tendList.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryUpcomingDTO(
    @SerializedName("tendList")
    val tendList: List<String>
)
