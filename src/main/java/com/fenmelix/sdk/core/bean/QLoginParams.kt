/*
 * Carries the username-and-password login request, plus device type and SDK version strings, as a
 * Parcelable data class. writeToParcel writes the four strings in declaration order, and the
 * nested Creator, exposed as the static CREATOR field, reads them back in that same order.
 */
package com.fenmelix.sdk.core.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 使用用户名密码登录参数
 */
data class QLoginParams(
    /**
     * 用户名
     */
    var username: String = "",

    /**
     * 用户密码
     */
    var password: String = "",

    /**
     * 当前手机设备类型，默认为 1
     */
    var device_type: String = "1",


    /**
     * 当前SDK版本号，不填默认当前SDK版本
     */
    var sdk_ver: String = "1.2.11r6"
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the reads in Creator.createFromParcel, because parcels are read by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(device_type)
        parcel.writeString(sdk_ver)
    }

    override fun toString(): String {
        return "QLoginParams(username=$username, password=$password, device_type=$device_type, sdk_ver=$sdk_ver)"
    }

    class Creator : Parcelable.Creator<QLoginParams> {
        /**
         * Each readString()!! throws if a null string was written, so all four fields must be
         * non-null when parcelled.
         */
        override fun createFromParcel(parcel: Parcel): QLoginParams {
            return QLoginParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QLoginParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QLoginParams> = Creator()
    }
}
