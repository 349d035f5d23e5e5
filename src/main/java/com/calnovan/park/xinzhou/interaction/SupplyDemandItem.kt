/*
 * Holds one entry with image, title, description, link and an Int type, parsed by Gson from the
 * listed JSON keys. Its fields can be read but not assigned outside the class, it is shown in a
 * multi-type list under view type 6, and equality and hashing cover all five fields.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class SupplyDemandItem : MultiItemEntity {

    @SerializedName("imageUrl")
    var imageUrl: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("webUrl")
    var webUrl: String? = null
        private set

    /**
     * This JSON type field is separate from getItemType, which returns 6 whatever this field
     * holds.
     */
    @SerializedName("type")
    var type: Int = 0
        private set

    override fun getItemType(): Int {
        return 6
    }

    override fun toString(): String {
        return "CompanyInteractionActivitySupplyDemandList(imageUrl=$imageUrl, title=$title, description=$description, webUrl=$webUrl, type=$type)"
    }

    override fun hashCode(): Int {
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        // The type is added last as a raw Int; for example, with all strings null and type 2, the
        // result is 2.
        result = 31 * result + type
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplyDemandItem) return false

        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (webUrl != other.webUrl) return false
        if (type != other.type) return false

        return true
    }

}
