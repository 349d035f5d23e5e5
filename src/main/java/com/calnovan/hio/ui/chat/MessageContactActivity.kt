package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RLMUserHelper

/** The senders of one notice conversation, each once; a sender with no stored name shows its id. */
class MessageContactActivity : NameListActivity() {

    companion object {
        fun createIntent(context: Context, conversationId: String): Intent =
                Intent(context, MessageContactActivity::class.java).putExtra("conversation_id", conversationId)
    }

    override fun titleRes(): Int = R.string.chat_message_contact_title

    override fun loadLines(): List<String> {
        val cid = intent.getStringExtra("conversation_id") ?: return emptyList()
        return RLMMessageHelper.getInstance().getMessageList(cid, 0L)
                .map { it.fromId }
                .distinct()
                .map { RLMUserHelper.getInstance().getUserByIM(it, false).name ?: it }
    }
}
