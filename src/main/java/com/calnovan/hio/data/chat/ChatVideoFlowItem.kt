/*
 * Three String fields read from JSON keys with identical names, all declared non-null.
 */
package com.calnovan.hio.data.chat

import com.google.gson.annotations.SerializedName

data class ChatVideoFlowItem(
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("tendName")
    val tendName: String,
    @SerializedName("hioVideoHigh")
    val hioVideoHigh: String
)
