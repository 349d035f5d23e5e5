/*
 * Holds one alias entry for an organization or contact id, mapped from JSON by Gson through the
 * serialized key names.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * Only mId, status and updateTime are declared non-null; the three name forms may be absent.
 */
data class Alias(
    //组织或联系人id
    @SerializedName("fid") val mId: String,
    //全称
    @SerializedName("aliasName") val aliasName: String?,
    //详细拼音
    @SerializedName("aliasNameFull")val aliasNameFull: String?,
    //简单拼音
    @SerializedName("aliasNameSimple") val aliasNameSimple: String?,
    //标识位 0-正常,1-删除
    @SerializedName("delflag") val status: Int,
    //更新时间
    @SerializedName("updateTime") val updateTime: String,
)
