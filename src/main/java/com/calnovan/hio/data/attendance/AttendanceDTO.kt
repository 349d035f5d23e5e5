/*
 * Builds the JSON body for an attendance sign request. Account, device and platform fields fill
 * themselves by default, so callers usually pass only the type, coordinates, address and network
 * kind; Gson writes each field under its SerializedName key.
 */
package com.calnovan.hio.data.attendance

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.calnovan.hio.BaseDataInit
import com.calnovan.park.base.utils.AccountHelper

/**
 * These are Kotlin default arguments, so AccountHelper, Build.MODEL and BaseDataInit are read on
 * each construction that leaves them out, not once; coordinates default to 0.0.
 */
data class AttendanceDTO(@SerializedName("userId") val userId: String = AccountHelper.getUserId(),
                         @SerializedName("tendId") val tendId: String = AccountHelper.getTenantId(),
                         @SerializedName("kq_type") val type: String = TYPE_NORMAL,
                         @SerializedName("longitude") val longitude: Double = 0.0,
                         @SerializedName("latitude") val latitude: Double = 0.0,
                         @SerializedName("sign_address") val signAddress: String? = null,
                         @SerializedName("mobile_data_type") val mobileDataType: String? = null,
                         @SerializedName("deviceModel") val deviceModel: String = Build.MODEL,
                         @SerializedName("deviceNo") val deviceNo: String? = BaseDataInit.Companion.getInstance().getDeviceNo(),
                         @SerializedName("mobile_sys_type") val mobileSysType: String = "android") {
    /**
     * The TYPE constants are values for type, which is sent under the JSON key kq_type rather than
     * its Kotlin name.
     */
    companion object {
        val TYPE_NORMAL = ""
        val TYPE_BUSINESS_TRIP = "1079100139"
        val TYPE_PUBLIC_EXIT = "1079100142"

        /**
         * Values for mobileDataType, sent as mobile_data_type.
         */
        val MOBILE_DATA_TYPE_WIFI = "wifi"
        val MOBILE_DATA_TYPE_4G = "4g"
    }
}
