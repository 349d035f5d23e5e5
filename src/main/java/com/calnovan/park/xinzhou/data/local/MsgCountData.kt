/*
 * Wraps the single message count read from the JSON key number.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MsgCountData(
    @SerializedName("number") val number: Int
)
