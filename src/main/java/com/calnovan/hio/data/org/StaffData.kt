/*
 * Carries checked users and currently listed users, plus current and total counts.
 */
package com.calnovan.hio.data.org

import com.calnovan.hio.data.user.User

data class StaffData(
        val checkedUserList: List<User>,
        val currentUserList: List<User>,
        val currentCount: Int = 0,//当前显示的数据数量
        val allCount: Int = 0//总数量
)
