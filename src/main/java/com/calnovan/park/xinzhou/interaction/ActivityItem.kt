/*
 * Holds one activity entry parsed by Gson, with its fields filled under the listed JSON keys and
 * read-only to other code. As a MultiItemEntity it reports view type 2 to a multi-type list
 * adapter, and it compares by value across all eight fields.
 */
package com.calnovan.park.xinzhou.interaction

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class ActivityItem : MultiItemEntity {

    /**
     * Each SerializedName repeats the property name, so renaming a property keeps its JSON key.
     */
    @SerializedName("imageUrl")
    var imageUrl: String? = null
        private set

    @SerializedName("activityState")
    var activityState: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("activityAddress")
    var activityAddress: String? = null
        private set

    /**
     * A count missing from the JSON stays 0, and a missing string stays null.
     */
    @SerializedName("readNumber")
    var readNumber: Int = 0
        private set

    @SerializedName("likeNumber")
    var likeNumber: Int = 0
        private set

    @SerializedName("time")
    var time: String? = null
        private set

    @SerializedName("webUrl")
    var webUrl: String? = null
        private set

    /**
     * The same type 2 is returned by CategoryContentItem and IndustryItem.
     */
    override fun getItemType(): Int {
        return 2
    }

    override fun toString(): String {
        return "CompanyInteractionActivityList(imageUrl=$imageUrl, activityState=$activityState, title=$title, activityAddress=$activityAddress, readNumber=$readNumber, commentNumber=$likeNumber, time=$time, webUrl=$webUrl)"
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with multiplier 31, counting null as 0, so
        // equal items hash equally.
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (activityState?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (activityAddress?.hashCode() ?: 0)
        result = 31 * result + readNumber
        result = 31 * result + likeNumber
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, and null, is unequal.
        if (other !is ActivityItem) return false

        if (imageUrl != other.imageUrl) return false
        if (activityState != other.activityState) return false
        if (title != other.title) return false
        if (activityAddress != other.activityAddress) return false
        if (readNumber != other.readNumber) return false
        if (likeNumber != other.likeNumber) return false
        if (time != other.time) return false
        if (webUrl != other.webUrl) return false

        return true
    }

}
