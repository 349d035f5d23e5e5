/*
 * Connects the company chooser dialog to the chat screen: when the user picks an entry, that
 * entry's tendId opens the meeting dialog on the owning ChatActivity.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatVideoFlowItem
import com.calnovan.hio.widget.dialog.DialogChatVideoCompanyListFragment

class ChatVideoCompanySelectListener(private val activity: ChatActivity) : DialogChatVideoCompanyListFragment.OnChatCompanyChooseListener {

    override fun onItemSelected(item: ChatVideoFlowItem) {
        activity.showMeetingDialog(item.tendId)

    }
}
