/*
 * Gson maps the JSON keys list and userId onto these two fields.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

class CacheAllOrgQuery(
    @SerializedName("list")
    val list: List<AllOrgQuery>,
    @SerializedName("userId")
    val userId: String
)
