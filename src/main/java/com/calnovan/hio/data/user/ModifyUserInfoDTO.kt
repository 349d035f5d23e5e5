/*
 * Gson body of profile fields in which every property is optional and defaults to null.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * A default Gson instance leaves null fields out of the JSON, so building this with named
 * arguments sends only the fields given. Several keys differ from the property names, for example
 * tenantId goes out as tendId, mobile as phone, gender as imSex and officeNumber as landLine.
 */
data class ModifyUserInfoDTO(
    @SerializedName("resourceImgUrl") val avatarUrl: String? = null,
    @SerializedName("name") val nickName: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("tendId") val tenantId: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("imSex") val gender: Int? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("landLine") val officeNumber: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val mobile: String? = null,
    @SerializedName("position") val job: String? = null,
    @SerializedName("profession") val profession: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null
)
