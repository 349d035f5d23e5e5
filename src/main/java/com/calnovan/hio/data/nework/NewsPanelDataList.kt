/*
 * Holds a news panel response parsed by Gson as two lists of news items.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class NewsPanelDataList(
    @SerializedName(value = "newsImageList")
    val newsImageList:List<NewsResultItem>,
    @SerializedName(value = "newsContentList")
    val newsContentList:List<NewsResultItem>
)
