/*
 * Gson-mapped region entry that a picker view can list, tied to its parent region by parentId.
 */
package com.calnovan.park.xinzhou.data.local

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class CityInfo(@SerializedName("id") val id: String,
                    @SerializedName("name") val name: String?,
                    @SerializedName("parentId") val parentId: String,
                    @SerializedName("level") val level: Int) : IPickerViewData {
    /**
     * A null name shows as an empty label.
     */
    override fun getPickerViewText() = name ?: ""
}
