/*
 * Deletes a conversation and its messages by id from local storage, and returns true unless the
 * helper throws.
 */
package com.calnovan.hio.im

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RLMConversationHelper

internal class DeleteConversationTask(private val conversationId: String) : CallableTask<Boolean> {

    override fun call(): Boolean {
        RLMConversationHelper.getInstance().deleteConversationAndMessageById(conversationId)
        return true
    }
}
