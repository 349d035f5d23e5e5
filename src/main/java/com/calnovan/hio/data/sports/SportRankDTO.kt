/*
 * Request body for a ranking query whose runDate and tendId filters may be null.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * If a caller omits them, pageNum defaults to 1 and pageSize to 10000.
 */
data class SportRankDTO(
    @SerializedName("runDate")
    val runDate: String?,
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 10000
)
