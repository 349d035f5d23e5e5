/*
 * Gson-mapped holder for one isEffective value, kept as a String, not a Boolean.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class CurrentTenantData(
    @SerializedName("isEffective")
    val isEffective: String
)
