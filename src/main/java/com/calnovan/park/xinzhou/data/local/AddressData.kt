package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 地址对象
 */
data class AddressData(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("mobile") val mobile: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("isDefault") val isDefault: Int) {
}
