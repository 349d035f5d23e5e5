/*
 * Gson-mapped region node that carries its child regions in childList, so a picker view can walk a
 * nested tree from one object.
 */
package com.calnovan.park.xinzhou.data.local

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class CityVO(@SerializedName("id") val id: String,
                  @SerializedName("name") val name: String?,
                  @SerializedName("parentId") val parentId: String,
                  @SerializedName("level") val level: Int,
                  @SerializedName("childList") val childList: List<CityVO>
                  ) : IPickerViewData
{
    // Null names become empty picker labels.
    override fun getPickerViewText() = name ?: ""
}
