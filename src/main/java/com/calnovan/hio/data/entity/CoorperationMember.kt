/*
 * Holds one member's profile, status and organisation data; Gson binds landline to the JSON key
 * landLine through SerializedName.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * landline is declared in the class body, so the generated equals, hashCode, toString and copy
 * ignore it, and a copy starts with landline null.
 */
data class CoorperationMember(
    var imUserId: String,
    var name: String?,
    var resourceImgUrl: String?,
    var mobile: String?,
    var workStatus: String?,
    var status: String?,
    var sex: Int? = null,
    var pinyinFull: String?,
    var pinyinFirst: String?,
    var sort: String?,
    var positionId: String?,
    var position: String?,
    var organizationId: String?,
    var tendId: String?,
    var type: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var externalType: String? = null,
    var externalCreatorName: String? = null,
    var externalCreatorId: String? = null,
    var externalCompany: String? = null,
    var sid: String? = null,
    var checkStatus: Int? = 1,
    val starState: Boolean = false
) {
    /** Office landline, shown and dialled beside the mobile. */
    @SerializedName("landLine")
    var landline: String? = null
}
