/*
 * Gson request body; only mobile has a default, so the other four arguments must always be given.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryWorkInfoDTO(
    @SerializedName("oaUserId")
    val oaUserId: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("organizationId")
    val organizationId: String?,
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("mobile")
    val mobile: String? = null
) {

    /**
     * Organization codes held as plain vals, not const, so Java callers reach them through
     * Companion getters.
     */
    companion object {
        //内生组织
        val INNER = "0"

        //外生组织
        val OUTER = "1"
    }
}
