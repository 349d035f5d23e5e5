/*
 * Category content row for a multi-type adapter.
 */
package com.calnovan.park.xinzhou.download.contract

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContractsCategoryContentVO(
    val content: String,
    val id: String,
    val parentId: String,
    var state: Int
) : MultiItemEntity {

    /**
     * Item type 2 marks a content row; title rows report 1.
     */
    override fun getItemType(): Int = 2

}
