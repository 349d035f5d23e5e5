/*
 * Holds the sign-in and sign-out times and the date parts for the sign-in row of a multi-type
 * list; type is the only field that can be reassigned.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 签到模块
 */
data class RevisedWorkSignVO(
    val detailUrl: String?, //详情跳转链接
    val signInTime: String?, //签到时间
    val signOutTime: String?, //签退时间
    val week: String, //周
    val month: String, //月
    val dayInMonth: String, //日
    var type:String="" //是否是走读模式
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 10
    }
}
