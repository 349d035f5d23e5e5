/*
 * Stateless marker row that only its item type sets apart from other rows.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 空页面
 */
class RevisedWorkFooterVO : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_FOOTER
}
