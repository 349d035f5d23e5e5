/*
 * List-row entity carrying no data; its view type is fixed at 4.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity

class MainMineAssintItemTitle : MultiItemEntity {
    override fun getItemType(): Int {
        return 4
    }
}
