/*
 * Represents a category content row for a multi-type list and reports view type 2. Only content
 * and state can be read from outside, while id and parentId stay private yet still take part in
 * equality, hashing and toString.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity

class CategoryContentItem : MultiItemEntity {

    var content: String? = null
        private set
    var state: Int = 0
        private set
    private var id: String? = null
    private var parentId: String? = null

    override fun getItemType(): Int {
        return 2
    }

    override fun toString(): String {
        return "CompanyInteractionActivityCategoryContentVO(content=$content, id=$id, parentId=$parentId, state=$state)"
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        // Fields combine in the order content, id, parentId, state with multiplier 31, matching
        // the fields that equals checks.
        result = 31 * result + state
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryContentItem) return false

        if (content != other.content) return false
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (state != other.state) return false

        return true
    }

}
