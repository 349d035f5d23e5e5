/*
 * An empty list entry that a multi-type adapter tells apart by item type 5.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity

class MineSpace() : MultiItemEntity {
    override fun getItemType(): Int = 5

}
