/*
 * Response pairing a file's full name with its URL, both declared non-null.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudSendFileUrl(
    @SerializedName("fileFullName") val fileFullName: String,
    @SerializedName("url") val url: String,
)
