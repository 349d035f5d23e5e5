/*
 * Pairs an optional mId with a mobile number, and Gson fills mId from the JSON key "sid".
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class UserSimpleDTO(

    @SerializedName(value = "sid")
    val mId: String? = null,

    @SerializedName(value = "mobile")
    val mobile: String? = null

)
