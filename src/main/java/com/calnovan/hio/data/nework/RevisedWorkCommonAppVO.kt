/*
 * Describes one app entry for a multi-type list adapter, showing an icon, a name and an optional
 * mobile URL.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The icon comes from a remote URL or a resource id, which default to "" and 0.
 */
data class RevisedWorkCommonAppVO (
    val remoteIconUrl: String? ="",
    val iconResId: Int? = 0,
    val appName: String?,
    val appid: String,
    val tendId: String? = null,
    val mobileURL: String? = null,
    val index: Int
)  : MultiItemEntity {
    override fun getItemType(): Int = 5

}
