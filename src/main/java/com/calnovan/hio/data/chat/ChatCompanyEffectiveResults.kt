/*
 * Status, optional message and a Boolean flag parsed from JSON.
 */
package com.calnovan.hio.data.chat

import com.google.gson.annotations.SerializedName

/**
 * flag comes from the JSON key result.
 */
data class ChatCompanyEffectiveResults(
    val status: Int,
    val message: String?,
    @SerializedName("result")
    val flag: Boolean
)
