package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMMessageHelper

/** The messages of one notice conversation, newest first, one line each. */
class ThreadsListActivity : NameListActivity() {

    companion object Launcher {
        fun intent(context: Context, conversationId: String): Intent =
                Intent(context, ThreadsListActivity::class.java).putExtra("conversation_id", conversationId)
    }

    override fun titleRes(): Int = R.string.chat_threads_title

    override fun loadLines(): List<String> {
        val cid = intent.getStringExtra("conversation_id") ?: return emptyList()
        return RLMMessageHelper.getInstance().getMessageList(cid, 0L)
                .sortedByDescending { it.serverTime }
                .map { it.content }
    }
}
