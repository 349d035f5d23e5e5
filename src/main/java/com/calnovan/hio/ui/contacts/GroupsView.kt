/*
 * View contract for showing a loaded group list with its delete flag, or a message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.chat.Group
import com.calnovan.park.base.ui.BaseView

interface GroupsView : BaseView {
    /**
     * 加载群组数据
     */
    fun showGroups(result: List<Group>,deleteFlag:Boolean)
    /**
     * 加载失败
     */
    fun showMessage(message: String)
}
