/*
 * Turns a long press on a ReceiveImageViewHolder row into an isMessageChecked call on the
 * adapter's itemListener. The call is skipped when no listener is set.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter2.ReceiveImageViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class AdapterLongClickListener(
        private val model: ReceiveImageViewHolder, private val data: IMMessage, private val index: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        model.adapter.itemListener?.isMessageChecked(data, index)
        // True marks the press as handled.
        return true
    }
}
