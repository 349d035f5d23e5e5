package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.CrmAttachment
import com.calnovan.hio.data.msg.attachment.NewsAttachment
import com.calnovan.hio.data.msg.attachment.SchedulerAttachment

/** The people the cards of one notice conversation name as their publishers (发布人, 创建人, 分配人), each once. */
class MessageContactActivity : NameListActivity() {

    companion object {
        fun createIntent(context: Context, conversationId: String): Intent =
                Intent(context, MessageContactActivity::class.java).putExtra("conversation_id", conversationId)
    }

    override fun titleRes(): Int = R.string.chat_message_contact_title

    override fun loadLines(): List<String> {
        val cid = intent.getStringExtra("conversation_id") ?: return emptyList()
        return RLMMessageHelper.getInstance().getMessageList(cid, 0L)
                .mapNotNull {
                    when (val card = it.attachment) {
                        is NewsAttachment -> card.publishUser
                        is SchedulerAttachment -> card.createPersonName
                        is CrmAttachment -> card.assignPerson
                        else -> null
                    }
                }
                .filter { it.isNotEmpty() }
                .distinct()
    }
}
