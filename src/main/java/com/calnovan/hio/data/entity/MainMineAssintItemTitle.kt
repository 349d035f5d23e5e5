/*
 * Data-free adapter list entry whose getItemType always returns item type 4.
 */
package com.calnovan.hio.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class MainMineAssintItemTitle : MultiItemEntity {

    override fun getItemType(): Int = 4

}
