/*
 * Holds a single nullable sid, read from the JSON key sid.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class PrefixList(@SerializedName("sid")
val sid: String? = null
)
