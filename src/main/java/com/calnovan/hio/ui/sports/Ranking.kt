/*
 * Serializable data for one ranking entry: rank, user, step and like details, plus display flags.
 * Because it is Serializable, an instance can be carried in an Intent or Bundle.
 */
package com.calnovan.hio.ui.sports

import java.io.Serializable

data class Ranking(
        var sort: Int = 0,                  // 排名
        var userName: String = "",          // 用户名
        var avatarUrl: String? = null,      // 头像地址
        var coverUrl: String? = null,       // 封面图片地址
        var department: String? = null,     // 部门
        var gender: Int = 0,
        var stepNum: Int = 0,               // 步数
        var isLike: Boolean = false,        // 是否点赞
        var likeNum: Int = 0,               // 点赞数
        var itemType: Int = 0,              // 条目类型（普通、自己、朋友点赞图标）
        var userId: String = "",            // 用户Id
        var reachStatus: Int = 0,
        var openRun: Int = 0,
        var runDate: String = "",
        var rankingTop: Int = 0,
        var isSelected: Boolean = false
) : Serializable {

    companion object
}
