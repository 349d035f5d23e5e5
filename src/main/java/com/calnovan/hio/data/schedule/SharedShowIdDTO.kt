/*
 * Identifies one shared-show entry by its required ID. The name, image URL and imUserId are
 * optional and default to null when built in Kotlin.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class SharedShowIdDTO(
    @SerializedName("sharedShowId") val sharedShowId: String,
    @SerializedName("sharedShowName") val sharedShowName: String? = null,
    @SerializedName("resourceImgUrl") val resourceImgUrl: String? = null,
    @SerializedName("imUserId") val imUserId: String? = null
)
