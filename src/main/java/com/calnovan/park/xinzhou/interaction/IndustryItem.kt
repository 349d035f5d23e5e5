/*
 * Represents an industry entry in a multi-type list with view type 2. Title and state can be read
 * from outside, while id, image and link stay private but still decide equality, hashing and the
 * toString text.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity

class IndustryItem : MultiItemEntity {

    private var id: Int = 0
    private var imageUrl: String? = null
    var title: String? = null
        private set
    private var webUrl: String? = null
    var state: Int = 0
        private set

    override fun getItemType(): Int {
        return 2
    }

    override fun toString(): String {
        return "CompanyInteractionActivityIndustryVO(id=$id, imageUrl=$imageUrl, title=$title, webUrl=$webUrl, state=$state)"
    }

    override fun hashCode(): Int {
        // Starts from the Int id itself and folds in four more fields with multiplier 31; for
        // example, id 1 with everything else null or 0 gives 31^4 = 923521.
        var result = id
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + state
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndustryItem) return false

        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (webUrl != other.webUrl) return false
        if (state != other.state) return false

        return true
    }

}
