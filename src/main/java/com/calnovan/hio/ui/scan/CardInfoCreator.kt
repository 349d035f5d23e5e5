/*
 * Parcelable creator for BusiNessCardInfo that hands reading to its Parcel constructor and
 * allocates null-filled arrays.
 */
package com.calnovan.hio.ui.scan

import android.os.Parcel
import android.os.Parcelable

internal class CardInfoCreator : Parcelable.Creator<BusiNessCardInfo> {

    override fun newArray(size: Int): Array<BusiNessCardInfo?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): BusiNessCardInfo = BusiNessCardInfo(source)
}
