/*
 * Holds one user's summary as parsed by Gson. Each property is mapped through @SerializedName from
 * a JSON key with a different name, so the Kotlin names can change but the keys must not.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class UserSimpleData(   @SerializedName("sex") val gender: Int?
                             , @SerializedName("resourceImgUrl") val avatarUrl: String?
                             , @SerializedName("isFriend") val isFriend: Int?
                             , @SerializedName("name") val name: String?
                             , @SerializedName("nameFull") val nameFull: String?
                             , @SerializedName("nameSimple") val nameSimple: String?
                             , @SerializedName("mobile") val mobile: String
                             , @SerializedName("aliasName") val aliasName: String?
                             , @SerializedName("aliasNameFull") val aliasNameFull: String?
                             , @SerializedName("aliasNameSimple") val aliasNameSimple: String?
                             , @SerializedName("email") val email: String?

)
