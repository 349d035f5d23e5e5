/*
 * Gson request body that pairs a user with a tendId and a defaultFlag string, which is "0" unless
 * the caller passes another value.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SetMainDTO(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("defaultFlag")
    val defaultFlag: String = "0" //0:非默认 1:默认的
) {
    companion object {
        /**
         * Pass this as defaultFlag to mark the tenant as the main one.
         */
        const val DEFAULT_FLAG_MAIN = "1" //设置为主租户
    }
}
