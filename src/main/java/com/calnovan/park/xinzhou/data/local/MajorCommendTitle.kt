/*
 * Title row with an optional more-link URL, reporting view type 2 among MajordomoRightItem
 * entries.
 */
package com.calnovan.park.xinzhou.data.local

data class MajorCommendTitle(val title: String?, val moreUrl: String?) : MajordomoRightItem {

    override fun getItemType(): Int {
        return 2
    }

}
