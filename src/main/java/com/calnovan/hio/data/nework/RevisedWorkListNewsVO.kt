/*
 * News entry that is either a row of its own or an element of RevisedWorkImageNewsVO's list. Only
 * title is non-null.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 列表新闻
 */
data class RevisedWorkListNewsVO(
    val title: String,
    val imageUrl: String?,
    val webUrl: String?,
    @SerializedName("sid")
    val sid: String = ""
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_LIST_NEWS
}
