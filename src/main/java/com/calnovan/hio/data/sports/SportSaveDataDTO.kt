/*
 * Wraps a single step count, sent under the JSON key steps.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportSaveDataDTO(
    @SerializedName("steps")
    val steps: Int
)
