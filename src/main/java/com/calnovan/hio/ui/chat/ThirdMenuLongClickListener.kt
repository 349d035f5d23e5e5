/*
 * Reports a long press on a ProjectViewHolder message to the adapter's itemListener with position
 * and message. Returning true consumes the press.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.ProjectViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class ThirdMenuLongClickListener(
        private val message: IMMessage, private val view: ProjectViewHolder,
        private val position: Int, private val isMine: Boolean
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        view.adapter.itemListener?.onMessageClick(position, message)
        return true
    }
}
