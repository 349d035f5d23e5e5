/*
 * Server reply pairing a new updateTime with Alias entries, including any flagged as deleted.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class AliasData(
    //服务器返回的时间
    @SerializedName("updateTime") val updateTime: String,
    //会话通话别名集合
    @SerializedName("aliasList") val aliasList: List<Alias>,
)
