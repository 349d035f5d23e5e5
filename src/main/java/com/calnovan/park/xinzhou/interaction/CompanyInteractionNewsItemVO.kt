/*
 * An ordinary news row for a multi-type list adapter, with image, category and counters.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CompanyInteractionNewsItemVO(val imageUrl: String, val title: String, val description: String,
                                        val typeName: String, val readNumber: Int, val commentNumber: Int,
                                        val time: String, val webUrl: String): MultiItemEntity {

    /**
     * Type 2 marks an ordinary row, while the top item uses 1.
     */
    override fun getItemType(): Int = 2
}
