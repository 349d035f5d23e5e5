/*
 * Status and optional message plus a list of ChatVideoFlowItem entries.
 */
package com.calnovan.hio.data.chat

import com.google.gson.annotations.SerializedName

/**
 * list is read from the key result and is null when that key is absent.
 */
data class ChatVideoFlowResults(
    val status: Int,
    val message: String?,
    @SerializedName("result")
    val list: List<ChatVideoFlowItem>? = null
)
