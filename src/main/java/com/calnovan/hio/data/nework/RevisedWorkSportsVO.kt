package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 运动
 */
data class RevisedWorkSportsVO(
    val ranking: Int, //排名
    val stepCount: Int, //步数
    val openRun: Int=1 //是否开通运动 1开通 0未开通
) : MultiItemEntity {
    /**
     * View type 6 maps to the sports layout; openRun defaults to enabled.
     */
    override fun getItemType(): Int {
        return 6
    }
}
