/*
 * Wraps a download Mission as a list entry, with Gson-mapped refresh and selection flags.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.common.download.core.Mission

data class DownloadItemMission(
    @SerializedName("mission")
    val mission: Mission,
    @SerializedName("isRefresh")
    val isRefresh: Boolean,
    @SerializedName("isSelect")
    var isSelect: Boolean
) : DownloadItem {
    /**
     * Returns 2, which separates mission rows from title rows, which return 1.
     */
    override fun getItemType(): Int {
        return 2
    }
}
