/*
 * One selection dialog entry that Gson reads from JSON: image, room name and web link default to
 * null, and the Int status is non-null.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class DialogSelectionData(
    @SerializedName("imageUrl")
    val imageUrl:String? = null,

    @SerializedName("roomName")
    val roomName: String? = null,

    @SerializedName("webUrl")
    val webUrl: String? = null,

    @SerializedName("status")
    val status: Int
)
