package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 地址列表
 */
data class AddressListData(
        @SerializedName("list") val list: List<AddressData>) {
}
