/*
 * Passes one row's top-toggle click to the adapter's itemListener; a null adapter or listener
 * makes the click do nothing.
 */
package com.calnovan.hio.ui.home

import android.view.View
import com.calnovan.hio.data.chat.Conversation

internal class ToggleTopClickListener(private val holder: ConversationAdapter.ConversationViewHolder, private val conversation: Conversation) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter?.itemListener?.onConversationTopChanged(conversation)
    }
}
