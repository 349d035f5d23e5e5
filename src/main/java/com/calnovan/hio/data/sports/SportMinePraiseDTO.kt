/*
 * Holds a run date, a team id and a like type; praiseType defaults to 0, the others to null.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportMinePraiseDTO(
        @SerializedName("runDate")
        val runDate: String? = null,
        @SerializedName("tendId")
        val tendId: String? = null,
        @SerializedName("praiseType")  //点赞类型
        val praiseType: Int = 0
)
