/*
 * Holds one schedule entry read by Gson from JSON keys of the same names, and reports itself to
 * ScheduleItem users as TYPE_SCHEDULE.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleItemData (@SerializedName("id") val id:String,
                             @SerializedName("type") var type:Int,
                             @SerializedName("name") val name:String,
                             @SerializedName("title") val title:String,
                             @SerializedName("isShowTitle") val isShowTitle:String,
                             @SerializedName("beginTime") val beginTime:String,
                             @SerializedName("endTime") val endTime:String) : ScheduleItem {


    /**
     * Returns TYPE_SCHEDULE whatever the type property holds, since type is a separate mutable
     * field read from JSON.
     */
    override fun getItemType(): Int {
        return ScheduleItem.TYPE_SCHEDULE
    }
}
