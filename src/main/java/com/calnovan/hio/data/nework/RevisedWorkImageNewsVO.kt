/*
 * Image news row that groups several RevisedWorkListNewsVO entries into one list item.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 图片新闻
 */
data class RevisedWorkImageNewsVO(
    val list: List<RevisedWorkListNewsVO>
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_IMAGE_NEWS
}
