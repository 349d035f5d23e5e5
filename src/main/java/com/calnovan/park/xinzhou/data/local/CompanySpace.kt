/*
 * A row with no fields; only its item type 7 reaches the adapter.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 占位数据
 */
class CompanySpace : MultiItemEntity {
    override fun getItemType() = 7
}
