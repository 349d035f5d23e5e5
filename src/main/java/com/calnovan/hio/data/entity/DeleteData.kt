/*
 * Gson-mapped holder for one isSendFlag value, read from JSON as an Int.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class DeleteData(
    @SerializedName("isSendFlag") val isSendFlag: Int,
)
