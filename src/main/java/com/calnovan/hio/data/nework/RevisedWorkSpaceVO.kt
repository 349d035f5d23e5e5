/*
 * Placeholder item for empty pages, whose type selects one of the four background styles defined
 * in the companion object.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 无数据的空白页默认数据
 */
data class RevisedWorkSpaceVO(
    val type: Int //背景空间类型
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 4
    }

    /**
     * type is a plain Int, so nothing limits it to these values.
     */
    companion object{
        //白色+灰色背景类型
        const val WHITE_GRAY=1
        //白色+白色透明圆角矩形灰色
        const val WHITE_RECTANGLE_GRAY=2
        //白色没日期的类型
        const val WHITE_NO_DATE=3
        //灰色背景类型
        const val GRAY=4

    }
}
