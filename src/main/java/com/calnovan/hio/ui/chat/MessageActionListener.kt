package com.calnovan.hio.ui.chat

import android.view.View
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
    fun onMessageClick(message: IMMessage, position: Int)

    /**
     * 选中用户回调
     */
    fun onUserClick(user: User, position: Int)

    fun isUserChecked(user: User, position: Int): Boolean

    /**
     * 长按消息回调
     */
    fun onMessageLongClick(message: IMMessage, position: Int)

    /**
     * Long press on a message: offers its actions and returns whether any were offered.
     */
    fun isMessageChecked(message: IMMessage, position: Int): Boolean

    /**
     * Called when a file message is opened.
     */
    fun onFileClick(message: IMMessage)

    /** A tap on a file row. */
    fun onFileMessageClick(view: View, message: IMMessage, position: Int)

    /** A long press on a file row. */
    fun onFileMessageLongClick(view: View, message: IMMessage, position: Int)
}
