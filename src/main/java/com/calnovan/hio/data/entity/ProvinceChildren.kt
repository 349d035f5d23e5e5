/*
 * Gson target for one child entry holding a single non-null name.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class ProvinceChildren(
    @SerializedName("name")
    val name: String
)
