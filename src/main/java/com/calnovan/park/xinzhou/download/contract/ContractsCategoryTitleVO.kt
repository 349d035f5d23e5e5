/*
 * Category title row for a multi-type adapter.
 */
package com.calnovan.park.xinzhou.download.contract

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContractsCategoryTitleVO(
    val categoryId: String,
    val categoryName: String
) : MultiItemEntity {

    /**
     * Item type 1 marks a title row; content rows report 2.
     */
    override fun getItemType(): Int = 1

}
