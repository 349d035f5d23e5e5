/*
 * Request body that names the user to praise by bePraiseUid; runDate may be null.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportPraiseDTO(
    @SerializedName("bePraiseUid")
    val bePraiseUid: String,
    @SerializedName("runDate")
    val runDate: String?,
)
