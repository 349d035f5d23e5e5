/*
 * Turns a long press on a message cell into a call to the adapter's item listener, naming the
 * message and the position it was created for.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Typeface
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class AttachmentLongClickListener(private val message: IMMessage,
                                           private val owner: ChatAdapter.SportRankingViewHolder,
                                           private val position: Int, private val typeface: Typeface,
                                           private val bold: Boolean) : View.OnLongClickListener {

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a click
     * for the same gesture. It returns true even when itemListener is null and nothing is called.
     */
    override fun onLongClick(v: View?): Boolean {
        owner.adapter.itemListener?.onMessageClick(position, message)
        return true
    }
}
