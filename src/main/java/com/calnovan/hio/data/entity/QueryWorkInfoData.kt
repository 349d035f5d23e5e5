/*
 * Gson-mapped contact, position and organization fields plus a nullable jobs list of
 * WorkerJobInfo.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * All properties are vars, so a parsed instance can be edited in place; equals and hashCode follow
 * the current values.
 */
data class QueryWorkInfoData (
    @SerializedName("type")
    var type: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("phone")
    var phone: String?,

    @SerializedName("email")
    var email: String?,

    @SerializedName("landLine")
    var landLine: String?,

    @SerializedName("positionName")
    var positionName: String?,

    @SerializedName("positionId")
    var positionId: String?,

    @SerializedName("organizationId")
    var organizationId: String?,

    @SerializedName("organizationName")
    var organizationName: String?,

    @SerializedName("jobs")
    var jobs: List<WorkerJobInfo>?
)
