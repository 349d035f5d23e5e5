/*
 * When an option is chosen in a dialog, stores the option's text as the system command screen's
 * keyword, then reloads that screen's message list for the current conversation, filtered by the
 * chosen item's id.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.dialog.OnChooseListener

/**
 * Reloads the system command message list for the selected option.
 */
internal class WorkChooseListener(
  private val parent: SystemCmdOptionsClickListener
) : OnChooseListener {
  override fun onItemSelected(chooseItem: DialogChoose, position: Int) {
    // The keyword is saved before the reload is requested.
    ChatSystemCmdMsgActivity.setKeyword(parent.activity, chooseItem.realText.toString())
    // The arguments 0L, -1 and false are fixed; only the item id changes with the selection.
    ChatSystemCmdMsgActivity.presenterOf(parent.activity)
      .loadMessageList(
        ChatSystemCmdMsgActivity.getConversationId(parent.activity),
        0L,
        -1,
        chooseItem.id,
        false
      )
  }
}
