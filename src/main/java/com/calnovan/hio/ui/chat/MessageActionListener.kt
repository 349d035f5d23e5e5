package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.user.User

/**
 * Click, check and long-press callbacks for chat list items; position is the adapter position of
 * the item.
 */
interface MessageActionListener {
    /**
     * 单击消息回调
     */
    fun onMessageClick(msg: IMMessage?, position: Int)

    /**
     * 选中用户回调
     */
    fun onUserClick(user: User?, position: Int)

    fun isUserChecked(user: User?, position: Int): Boolean

    /**
     * 长按消息回调
     */
    fun onMessageLongClick(msg: IMMessage?, position: Int): Boolean

    /**
     * Called when a message's selection checkbox changes state.
     */
    fun onMessageCheck(message: IMMessage?, position: Int)
}
