/*
 * Holds one mutable display name; with no @SerializedName, Gson uses the property name as the key.
 */
package com.calnovan.hio.data.dto

data class SharedShowNameDTO(
    /**
     * 展示名
     */
    var sharedShowName: String,
)
