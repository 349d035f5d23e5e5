/*
 * A business-card row that shows a title from a string resource and always reports ITEM_TITLE.
 */
package com.calnovan.hio.data.entity

import android.support.annotation.StringRes

data class BusinessCardInfoTitleBean(
        @StringRes
        val titleStringRes: Int
) : BusinessCardItem {
    override fun getItemType(): Int {
        return BusinessCardItem.ITEM_TITLE
    }
}
