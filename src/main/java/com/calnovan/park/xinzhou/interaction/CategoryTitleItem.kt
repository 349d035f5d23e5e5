/*
 * Represents a category heading row with view type 1, distinct from the type-2 content rows. Only
 * the name can be read from outside, and both id and name decide equality and hash.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity

class CategoryTitleItem : MultiItemEntity {

    private var categoryId: String? = null
    var categoryName: String? = null
        private set

    override fun getItemType(): Int {
        return 1
    }

    override fun toString(): String {
        return "CompanyInteractionActivityCategoryTitleVO(categoryId=$categoryId, categoryName=$categoryName)"
    }

    override fun hashCode(): Int {
        // A null id or name adds 0, so two all-null titles are equal and hash alike.
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryTitleItem) return false

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false

        return true
    }

}
