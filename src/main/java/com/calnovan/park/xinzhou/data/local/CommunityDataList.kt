/*
 * Gson wrapper that maps the response field "list" to community entries.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName
import com.calnovan.park.base.model.CommunityInfo

data class CommunityDataList(
        @SerializedName("list") val list: List<CommunityInfo>) {
}
