/*
 * Gson-mapped province entry holding a nullable, mutable provinceId and provinceName.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SimpleProvinceDTO(
    @SerializedName("provinceId")
    var provinceId: String?,
    @SerializedName("provinceName")
    var provinceName: String?
)
