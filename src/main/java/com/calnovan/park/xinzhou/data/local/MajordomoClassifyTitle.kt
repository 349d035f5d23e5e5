/*
 * Header row for a service group, tagged SERVICE_CLASSIFY_TITLE, with an optional moreUrl.
 */
package com.calnovan.park.xinzhou.data.local

data class MajordomoClassifyTitle(val title: String, val moreUrl: String?) : MajordomoRightItem {
    override fun getItemType(): Int {
        return MajordomoRightItem.SERVICE_CLASSIFY_TITLE
    }

}
