/*
 * Holds a user entry with Gson-named fields and implements Parcelable by hand, so it can be passed
 * through Android bundles and intents. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.calnovan.hio.data.disk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlowUserItem(
    @SerializedName("imid")
    val imid: String? = null,
    @SerializedName("portraitRemoteUrl")
    val portraitRemoteUrl: String? = null,
    @SerializedName("postName") val postName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("checkStatus")
    var checkStatus: Int,
    @SerializedName("itemType")
    val itemType: Int,
    @SerializedName("gender")
    val gender: Int = 1
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: four nullable strings, then
     * checkStatus, itemType and gender.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(imid)
        writeString(portraitRemoteUrl)
        writeString(postName)
        writeString(name)
        writeInt(checkStatus)
        writeInt(itemType)
        writeInt(gender)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild instances
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlowUserItem> = object : Parcelable.Creator<FlowUserItem> {
            override fun createFromParcel(source: Parcel): FlowUserItem = FlowUserItem(source)
            override fun newArray(size: Int): Array<FlowUserItem?> = arrayOfNulls(size)
        }
    }
}
