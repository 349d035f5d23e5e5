/*
 * Gson fills an updateTime string and a list of OrganizationList entries.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

data class OrganizationData(
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("list") val list: List<OrganizationList>
)
