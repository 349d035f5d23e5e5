/*
 * Declares what the chat screen must render when its presenter calls back: user and group details,
 * notices, the message list, recording state, video flow entries and errors.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatVideoFlowItem
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.user.User
import com.calnovan.park.base.ui.BaseView

interface ChatView2 : BaseView {

    fun showFileName(name:String)

    fun showNoticeText(noticeText: String)

    fun showUserInfo(user: User)

    /**
     * Takes a whole list at once, while addMessage delivers a single message per call.
     */
    fun showMessages(messages: List<IMMessage>)

    fun scrollToBottom()

    fun showMessageText(text: String)

    fun setRecordState(recording: Boolean, length: Int)

    fun showEmptyView()

    fun showError(message: String)

    fun addMessage(message: IMMessage)

    fun showVideoFlowItems(items: List<ChatVideoFlowItem>)

    fun showGroupName(name: String)

    /**
     * Carries every field a video message needs as separate arguments, from its type and id to the
     * sender account and nickname.
     */
    fun sendVideoMessage(type: Int, id: String, duration: Long, videoUrl: String, imagePath: String, imageUrl: String, account: String, nickName: String)

}
