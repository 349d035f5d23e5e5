/*
 * Pairs the ad and notice lists into one list row whose view type is MainHomeItem.HEADER.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MainHomeHeader(
        val adList: List<MainHomeAdList>?,
        val noticeList: List<MainHomeNoticeList>?
) : MultiItemEntity {
    override fun getItemType(): Int {
        return MainHomeItem.HEADER
    }
}
