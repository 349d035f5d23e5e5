/*
 * Gson model with a required header name plus nullable name, image URL and H5 URL; as a plain
 * class, equality stays by identity.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

class MajordomoClassify(
    @SerializedName("headerName") val headerName: String,
    @SerializedName("name") val name: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("h5Url") val h5Url: String?
)
