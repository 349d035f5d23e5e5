/*
 * Lets RecyclerView's DiffUtil compare two snapshots of the home page's mixed rows. Rows match as
 * the same item by itemType alone, and their contents are then compared field by field for that
 * type: MainHomeHeader (0), MainQuickServiceData (1), CompanyParkNewsList (3),
 * CompanyLatestActivityList (4) and CompanySubjectList (6). A list length difference or any
 * compared field difference marks the row changed so it rebinds, while fields not compared here
 * are ignored. Item types without a branch are always treated as unchanged.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.util.DiffUtil
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.data.local.CompanyLatestActivityList
import com.calnovan.park.xinzhou.data.local.CompanyParkNewsList
import com.calnovan.park.xinzhou.data.local.CompanySubjectList
import com.calnovan.park.xinzhou.data.local.MainHomeHeader
import com.calnovan.park.xinzhou.data.local.MainQuickServiceData

class HomeDiffCallback(private val oldList: List<MultiItemEntity>, private val newList: List<MultiItemEntity>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Only itemType is compared, so any two rows of the same type count as the same item
        // regardless of position or content; with two rows of one type, DiffUtil may pair either
        // with either.
        return oldList[oldPosition].itemType == newList[newPosition].itemType
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so both entities share an
     * itemType and the paired casts in each branch hold. Each branch returns false on the first
     * difference it finds.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldEntity = oldList[oldPosition]
        val newEntity = newList[newPosition]
        // Types 0 and 1 return from inside their branches, while types 3, 4 and 6 leave the when
        // on success and reach the final return true.
        when (oldEntity.itemType) {
            0 -> {
                oldEntity as MainHomeHeader
                newEntity as MainHomeHeader
                // Sizes are compared as nullable Ints, so two null lists are equal and go on to
                // the notice check, while null against an empty list gives null != 0 and returns
                // false.
                if (oldEntity.adList?.size != newEntity.adList?.size) {
                    return false
                } else if (oldEntity.adList != null && newEntity.adList != null) {
                    for (it in oldEntity.adList.indices) {
                        // Kotlin's != calls equals and treats two nulls as equal, so a null field
                        // on both sides is no difference.
                        if (oldEntity.adList!![it].imageUrl != newEntity.adList!![it].imageUrl) {
                            return false
                        }
                        if (oldEntity.adList!![it].webUrl != newEntity.adList!![it].webUrl) {
                            return false
                        }
                        if (oldEntity.adList!![it].startType != newEntity.adList!![it].startType) {
                            return false
                        }
                    }
                }
                // The notice list follows the same rule as the ad list: sizes first, then
                // noticeText and webUrl compared index by index.
                if (oldEntity.noticeList?.size != newEntity.noticeList?.size) {
                    return false
                } else if (oldEntity.noticeList != null && newEntity.noticeList != null) {
                    for (it in oldEntity.noticeList.indices) {
                        if (oldEntity.noticeList!![it].noticeText !=
                                newEntity.noticeList!![it].noticeText) {
                            return false
                        }
                        if (oldEntity.noticeList!![it].webUrl !=
                                newEntity.noticeList!![it].webUrl) {
                            return false
                        }
                    }
                }
                return true
            }

            1 -> {
                oldEntity as MainQuickServiceData
                newEntity as MainQuickServiceData
                // quickService is read without safe calls, so it is non-null on both sides, and a
                // length change alone marks the row changed.
                if (oldEntity.quickService.size != newEntity.quickService.size) {
                    return false
                } else {
                    for (it in oldEntity.quickService.indices) {
                        val q1 = oldEntity.quickService[it]
                        val q2 = newEntity.quickService[it]
                        // TextUtils.equals is true when both values are null and false when only
                        // one is, so a field going from null to empty text counts as a change.
                        if (!TextUtils.equals(q1.id, q2.id)) {
                            return false
                        }
                        if (!TextUtils.equals(q1.name, q2.name)) {
                            return false
                        }
                        if (!TextUtils.equals(q1.imageUrl, q2.imageUrl)) {
                            return false
                        }
                        // permissionStatus is compared with plain inequality, unlike the text
                        // fields around it.
                        if (q1.permissionStatus != q2.permissionStatus) {
                            return false
                        }
                        if (!TextUtils.equals(q1.webUrl, q2.webUrl)) {
                            return false
                        }
                    }
                }
                return true
            }
            3 -> {
                oldEntity as CompanyParkNewsList
                newEntity as CompanyParkNewsList
                // The size check comes first so the index loop never reads past the end of the new
                // list; for example, 3 old news items against 2 new ones returns false at once.
                if (oldEntity.list.size == newEntity.list.size) {
                    // The section's moreUrl and title count as content too, so a change to the
                    // link alone rebinds the row.
                    if (!TextUtils.equals(oldEntity.moreUrl, newEntity.moreUrl)) {
                        return false
                    }
                    if (!TextUtils.equals(oldEntity.title, newEntity.title)) {
                        return false
                    }
                    // Items are compared by position, so the same news entries in a new order
                    // count as changed.
                    for (position in oldEntity.list.indices) {
                        val first = oldEntity.list[position]
                        val second = newEntity.list[position]
                        if (!TextUtils.equals(first.imageUrl, second.imageUrl)) {
                            return false
                        }
                        if (!TextUtils.equals(first.description, second.description)) {
                            return false
                        }
                        if (!TextUtils.equals(first.title, second.title)) {
                            return false
                        }
                        if (!TextUtils.equals(first.webUrl, second.webUrl)) {
                            return false
                        }
                        if (!TextUtils.equals(first.time, second.time)) {
                            return false
                        }
                        if (!TextUtils.equals(first.typeName, second.typeName)) {
                            return false
                        }
                        // The counters are compared as well, so a change in only the read or
                        // comment count rebinds the row.
                        if (first.commentNumber != second.commentNumber) {
                            return false
                        }
                        if (first.readNumber != second.readNumber) {
                            return false
                        }
                        if (first.isTop != second.isTop) {
                            return false
                        }

                    }
                } else {
                    return false
                }
            }
            4 -> {
                oldEntity as CompanyLatestActivityList
                newEntity as CompanyLatestActivityList
                // Only imageUrl, activityState, title and webUrl of each activity are compared, so
                // a change confined to any other field of an item leaves the row as it is.
                if (oldEntity.list.size == newEntity.list.size) {
                    if (!TextUtils.equals(oldEntity.moreUrl, newEntity.moreUrl)) {
                        return false
                    }
                    if (!TextUtils.equals(oldEntity.title, newEntity.title)) {
                        return false
                    }
                    for (position in oldEntity.list.indices) {
                        val first = oldEntity.list[position]
                        val second = newEntity.list[position]
                        if (!TextUtils.equals(first.imageUrl, second.imageUrl)) {
                            return false
                        }
                        if (!TextUtils.equals(first.activityState,
                                        second.activityState)) {
                            return false
                        }
                        if (!TextUtils.equals(first.title, second.title)) {
                            return false
                        }
                        if (!TextUtils.equals(first.webUrl, second.webUrl)) {
                            return false
                        }


                    }
                } else {
                    return false
                }
            }

            6 -> {
                oldEntity as CompanySubjectList
                newEntity as CompanySubjectList
                // Each subject item is compared on seven fields, and the last of them, type, uses
                // plain inequality.
                if (oldEntity.list.size == newEntity.list.size) {
                    if (!TextUtils.equals(oldEntity.moreUrl, newEntity.moreUrl)) {
                        return false
                    }
                    if (!TextUtils.equals(oldEntity.title, newEntity.title)) {
                        return false
                    }
                    for (position in oldEntity.list.indices) {
                        val first = oldEntity.list[position]
                        val second = newEntity.list[position]
                        if (!TextUtils.equals(first.goodsTag, second.goodsTag)) {
                            return false
                        }
                        if (!TextUtils.equals(first.imageUrl, second.imageUrl)) {
                            return false
                        }
                        if (!TextUtils.equals(first.priceText, second.priceText)) {
                            return false
                        }
                        if (!TextUtils.equals(first.specialText, second.specialText)) {
                            return false
                        }
                        if (!TextUtils.equals(first.title, second.title)) {
                            return false
                        }
                        if (!TextUtils.equals(first.webUrl, second.webUrl)) {
                            return false
                        }
                        if (first.type != second.type) {
                            return false
                        }

                    }
                } else {
                    return false
                }
            }

            else -> return true
        }
        // This is reached only when a type 3, 4 or 6 loop finishes without a mismatch, so every
        // compared field is equal.
        return true
    }
}
