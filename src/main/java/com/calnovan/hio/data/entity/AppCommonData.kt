/*
 * Holds one app entry as Gson reads it; every field is nullable, so a key missing from the JSON
 * leaves that field null.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The app's own sort arrives as a nullable Int, while moduleSort is kept as a String.
 */
data class AppCommonData(
    @SerializedName("appId") val appId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("tendId") val tendId: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("remoteIconUrl") val remoteIconUrl: String?,
    @SerializedName("pcUrl") val pcUrl: String?,
    @SerializedName("mobileUrl") val mobileUrl: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("moduleId") val moduleId: String?,
    @SerializedName("moduleName") val moduleName: String?,
    @SerializedName("moduleSort") val moduleSort: String?
)
