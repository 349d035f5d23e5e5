/*
 * Holds one business-card entry as a left and right text pair plus an integer flag. It is passed
 * around as a Parcelable, using writeToParcel and the Parcel constructor through CardInfoCreator.
 */
package com.calnovan.hio.ui.scan

import android.os.Parcel
import android.os.Parcelable

/**
 * 名片信息对象
 */
data class BusiNessCardInfo(
        var cardInfoLeft: String? = null,
        var cardInfoRight: String? = null,
        var flag: Int? = 0) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them, so reordering either side
     * mixes up the values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cardInfoLeft)
        writeString(cardInfoRight)
        writeValue(flag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusiNessCardInfo> = CardInfoCreator()
    }
}
