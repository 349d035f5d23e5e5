/*
 * Shows a list of chat bubbles in a RecyclerView, choosing a sent or a received row layout from
 * each item's type. getItemViewType feeds that type into onCreateViewHolder, so a send holder is
 * bound only to positions whose type maps to 2. Both holders read dataList by position when
 * binding, so edits to the list appear only once the adapter is notified.
 */
package com.calnovan.hio.ui.setting

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.ChatTextSizeChangeVO
import com.calnovan.hio.widget.AvatarItem

class ChatTextAdapter(val dataList: MutableList<ChatTextSizeChangeVO>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = dataList[position].type.toInt()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReceiveTextViewHolder -> holder.bindData(position)
            is SendTextViewHolder -> holder.bindData(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // Type 2 selects the send layout, and every other value, such as 1 or 0, falls
                // through to the receive layout, so an unexpected type still renders as received
                // text.
                2 -> SendTextViewHolder(
                        inflateItemView(parent, R.layout.chat_send_text_item))
                else -> ReceiveTextViewHolder(
                        inflateItemView(parent, R.layout.chat_receive_text_item))
            }

    private fun inflateItemView(group: ViewGroup, @LayoutRes layout: Int): View =
            LayoutInflater.from(group.context).inflate(layout, group, false)

    inner class SendTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: AvatarItem = itemView.findViewById(R.id.mAvatarSendTextView)
        private val content: TextView = itemView.findViewById(R.id.mContentSendTextView)
        private val progress: ProgressBar = itemView.findViewById(R.id.mProgressSendTextView)
        private val read: TextView = itemView.findViewById(R.id.mReadSendTextView)

        fun bindData(position: Int) {
            dataList[position].let {
                // The avatar is loaded from the item's URL and gender, and a null gender is passed
                // on as null.
                AvatarLoader.loadDefaultAvatar(
                        itemView.context,
                        avatar,
                        it.headerUrl,
                        it.gender?.toInt()
                )
                content.text = it.content
            }
            // The progress bar and the read marker are hidden on every bind, so a recycled row
            // never shows them.
            progress.visibility = View.GONE
            read.visibility = View.GONE
            // getDimension already returns pixels for the current density, so the size is set in
            // PX units. This keeps the text at that value instead of scaling it a second time.
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.dp_16))
        }
    }

    inner class ReceiveTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: AvatarItem = itemView.findViewById(R.id.mAvatarReceiveTextView)
        private val content: TextView = itemView.findViewById(R.id.mContentReceiveTextView)
        private val time: TextView = itemView.findViewById(R.id.mTimeReceiveTextView)

        fun bindData(position: Int) {
            dataList[position].let {
                // Unlike the send side, the received avatar is set as a background drawable from
                // headerIcon rather than loaded from a URL.
                avatar.setBackgroundResource(it.headerIcon)
                content.text = it.content
            }
            // The timestamp is hidden on every bind, and the text size is fixed the same way as on
            // the send side.
            time.visibility = View.GONE
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.dp_16))
        }
    }
}
