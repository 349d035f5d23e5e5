/*
 * A pinned news row, which has no image or category fields.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CompanyInteractionNewsTopItemVO(val title: String, val description: String, val readNumber: Int,
                                           val commentNumber: Int, val time: String, val webUrl: String): MultiItemEntity {



    /**
     * Type 1 lets the adapter pick the pinned-row layout.
     */
    override fun getItemType(): Int = 1
}
