/*
 * Maps a user's position and its department from JSON through Gson field names.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only positionId is non-null; the JSON key default fills isDefault.
 */
data class Position(
    @SerializedName("positionId")
    val positionId: String,

    @SerializedName("positionName")
    val positionName: String?,

    @SerializedName("deptId")
    val deptId: String?,

    @SerializedName("deptName")
    val deptName: String?,

    @SerializedName("prefixName")
    val prefixName: String?,

    @SerializedName("default")
    val isDefault: Boolean = false
) : Serializable
