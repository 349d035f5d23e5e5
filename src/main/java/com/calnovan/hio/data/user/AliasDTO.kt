/*
 * Request body carrying the previous alias sync time to the server.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class AliasDTO (
    //上一次时间（初始为0）
    @SerializedName("updateTime") val updateTime: String = "0",
)
