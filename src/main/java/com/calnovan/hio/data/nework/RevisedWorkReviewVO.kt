/*
 * Carries the review count and the self and colleague times as one item of a multi-type list.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 截至今日已完成评审
 */
data class RevisedWorkReviewVO(
    val completeCount: Int, //完成数
    val companyAvgTime: Int, //同事平均耗时
    val selfAvaTime: Int, //自己耗时
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 9
    }
}
