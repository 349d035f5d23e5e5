/*
 * Applies a choice from the options dialog. The chosen text becomes the activity's keyword, and
 * the message list reloads for the conversation with 0L, -1, the item's id and false.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.dialog.OnChooseListener

class SystemCmdChooseListener internal constructor(private val outer: SystemCmdOptionsClickListener) : OnChooseListener {

    override fun onItemSelected(item: DialogChoose, position: Int) {
        outer.activity.keyword = item.realText.toString()
        outer.activity.presenter.loadMessageList(outer.activity.conversationId, 0L, -1, item.id, false)
    }
}
