/*
 * Carries one email row for the workbench list: unread count, email entries and an optional more
 * link.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.entity.EmailInfo

/**
 * 邮件
 */
data class RevisedWorkEmailVO(
    val moreUrl: String?,
    val unReadCount: Int = 0,
    val values: List<EmailInfo>
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_EMAIL
}
