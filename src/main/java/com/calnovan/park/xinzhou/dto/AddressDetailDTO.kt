/*
 * Gson-mapped address record whose fields are all mutable, so each one can be set after the object
 * is created.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field except isDefault is nullable and starts as null, while isDefault is an Int starting
 * at 0; because every parameter has a default, Kotlin generates a no-argument constructor, so an
 * empty instance can be built.
 */
data class AddressDetailDTO(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("mobile") var mobile: String? = null,
        @SerializedName("postCode") var postCode: String? = null,
        @SerializedName("provinceId") var provinceId: String? = null,
        @SerializedName("provinceName") var provinceName: String? = null,
        @SerializedName("cityId") var cityId: String? = null,
        @SerializedName("cityName") var cityName: String? = null,
        @SerializedName("countyId") var countyId: String? = null,
        @SerializedName("countyName") var countyName: String? = null,
        @SerializedName("addressDetail") var addressDetail: String? = null,
        @SerializedName("isDefault") var isDefault: Int = 0
)
