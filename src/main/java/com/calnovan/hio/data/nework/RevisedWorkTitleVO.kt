/*
 * Carries a heading, a right-hand label with an optional link and an app id as one list item.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 标题类
 */
data class RevisedWorkTitleVO(
    val title: String, //标题
    val rightTitle: String, //右边标题
    val rightUrl: String?=null, //右边跳转链接
     val appId: String,

    ) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }
}
