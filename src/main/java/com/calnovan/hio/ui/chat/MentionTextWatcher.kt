/*
 * Watches the chat input and, in group chats only, opens GroupMemberActivity for a result when a
 * single @ is typed.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.AppInfo
import com.calnovan.hio.widget.keyboard.KeyboardChat

internal class MentionTextWatcher constructor(private val activity: ChatActivity) : KeyboardChat.OnTextChangedListener {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //在群聊天中监听@字符，准备打开联系人选择界面
        if (activity.chatType == AppInfo.groupChatType) {
            // count == 1 means exactly one character was inserted at start, so a paste that
            // contains @ opens nothing; 106 is the request code.
            if (count == 1 && "@" == (s.get(start).toString() + "")) {
                activity.startActivityForResult(
                        GroupMemberActivity.createIntent(activity,
                                activity.conversationId, false, 1),
                        106)
            }
        }
    }
}
