/*
 * Holds a heading text as a list entry whose item type is 1.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class DownloadItemTitle(
    @SerializedName("title")
    val title: String
) : DownloadItem {
    override fun getItemType(): Int {
        return 1
    }
}
