/*
 * Holds one company entry for a multi-type list and reports view type 5. Its four immutable
 * constructor properties are mapped to JSON keys of the same names. Every parameter defaults to
 * null, which gives a no-argument constructor, and equality and hash cover all four properties.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Because the properties are vals, code can set them only through this constructor.
 */
class CompanyListItem(@SerializedName("imageUrl") val imageUrl: String? = null,
                       @SerializedName("enterpriseName") val enterpriseName: String? = null,
                       @SerializedName("industryName") val industryName: String? = null,
                       @SerializedName("webUrl") val webUrl: String? = null) : MultiItemEntity {

    override fun getItemType(): Int {
        return 5
    }

    override fun toString(): String {
        return "CompanyInteractionActivityCompanyList(imageUrl=$imageUrl, enterpriseName=$enterpriseName, industryName=$industryName, webUrl=$webUrl)"
    }

    override fun hashCode(): Int {
        // For example, all four null gives hash 0.
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (enterpriseName?.hashCode() ?: 0)
        result = 31 * result + (industryName?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyListItem) return false

        if (imageUrl != other.imageUrl) return false
        if (enterpriseName != other.enterpriseName) return false
        if (industryName != other.industryName) return false
        if (webUrl != other.webUrl) return false

        return true
    }

}
