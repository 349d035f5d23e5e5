package com.calnovan.hio.data.entity

import java.io.Serializable

/**
 * Serializable, so every field must stay serializable too. One class serves as both title and
 * content rows, told apart by permissionItemType.
 */
data class OutSideMangers(
    var name: String?,
    var imUserId: String?, // im userId
    var sid: String?,
    var headerUrl: String?,
    var shareType: Int = SHARES, // 分享给我的是 SHARES 我管理的是 MANAGERS
    var permissionItemType: Int = CONTENT, // recyclerview itemtype 标题是3内容是4
    var deleteState: Boolean = false, // 是否正在删除外联联系人 在删除状态显示多选按钮
    var esId: String? = null, // es id
) : Serializable {
    /**
     * MANAGERS and SHARES are shareType values, while TITLE and CONTENT are item types, so the
     * numbers in each pair must stay distinct.
     */
    companion object {
        const val MANAGERS = 2
        const val SHARES = 1
        const val TITLE = 3
        const val CONTENT = 4
    }
}
