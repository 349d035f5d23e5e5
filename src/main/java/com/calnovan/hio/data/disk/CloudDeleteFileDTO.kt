/*
 * Gson-mapped payload holding a single sid string, sent under the key sid.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudDeleteFileDTO (
    @SerializedName("sid")
    val sid: String,
)
