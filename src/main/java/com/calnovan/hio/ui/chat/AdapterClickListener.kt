/*
 * Sends a tap on a SendImageViewHolder row to the adapter's itemListener, message first and index
 * second. With no listener set, the tap does nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter2.SendImageViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class AdapterClickListener(
        private val model: SendImageViewHolder,
        private val data: IMMessage, private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        model.adapter.itemListener?.onMessageClick(data, index)
    }
}
