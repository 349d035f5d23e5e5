package com.calnovan.hio.ui.home

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.widget.AvatarItem

/**
 * Conversation list. Row 0 of the list the SDK hands over is the header (item type 201) that
 * carries the connection-error flag; every other row is a conversation with a swipe menu
 * (pin, mark read, delete).
 */
class ConversationAdapter(private val data: List<Conversation>,
                          private val avatarSize: Int,
                          private val onItemClick: (Conversation) -> Unit,
                          private val onItemLongClick: (Conversation) -> Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemListener: ConversationActionListener? = null

    override fun getItemViewType(position: Int): Int {
        return if (data[position].itemType == TYPE_HEADER) TYPE_HEADER else TYPE_CONVERSATION
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.home_conversation_header, parent, false))
        } else {
            ConversationViewHolder(inflater.inflate(R.layout.home_conversation_item, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is HeaderViewHolder) {
            holder.errorView.visibility = if (item.isError) View.VISIBLE else View.GONE
        } else if (holder is ConversationViewHolder) {
            holder.bind(item)
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val errorView: TextView = itemView.findViewById(R.id.mConversationErrorView)
    }

    class ConversationViewHolder(itemView: View, adapter: ConversationAdapter) : RecyclerView.ViewHolder(itemView) {

        var adapter: ConversationAdapter? = adapter

        private val avatarView: AvatarItem = itemView.findViewById(R.id.mConversationAvatarView)
        private val nameView: TextView = itemView.findViewById(R.id.mConversationNameView)
        private val contentView: TextView = itemView.findViewById(R.id.mConversationContentView)
        private val timeView: TextView = itemView.findViewById(R.id.mConversationTimeView)
        private val unreadView: TextView = itemView.findViewById(R.id.mConversationUnreadView)
        private val topView: TextView = itemView.findViewById(R.id.mConversationTopView)
        private val readView: TextView = itemView.findViewById(R.id.mConversationReadView)
        private val deleteView: TextView = itemView.findViewById(R.id.mConversationDeleteView)

        fun bind(item: Conversation) {
            val owner = adapter ?: return
            val context = itemView.context
            avatarView.layoutParams.width = owner.avatarSize
            avatarView.layoutParams.height = owner.avatarSize
            when (item.itemType) {
                SessionTypeEnum.GROUP_CHAT.value -> AvatarLoader.loadGroupImage(context, avatarView, item.avatarUrl)
                SessionTypeEnum.CHAT.value -> AvatarLoader.loadAvatar(context, avatarView, item.avatarUrl, item.gender)
                else -> AvatarLoader.loadResourceOrUrl(context, avatarView, item.avatarUrl, R.drawable.ic_conversation_system)
            }
            nameView.text = item.name
            contentView.text = item.content
            timeView.text = DateUtils.formatTime(context, item.latestTime?.toLongOrNull())
            val unread = unreadText(item.unReadCount)
            unreadView.visibility = if (unread == null) View.GONE else View.VISIBLE
            unreadView.text = unread
            val pinned = isPinned(item)
            itemView.setBackgroundColor(ContextCompat.getColor(context,
                    if (pinned) R.color.conversation_top_background else R.color.app_white))
            topView.setText(if (pinned) R.string.conversation_cancel_top else R.string.conversation_top)
            readView.setText(R.string.conversation_mark_read)
            topView.setOnClickListener(ToggleTopClickListener(this, item))
            readView.setOnClickListener(MarkReadClickListener(this, item))
            deleteView.setOnClickListener(DeleteClickListener(this, item))
            itemView.findViewById<View>(R.id.mConversationContentLayout).setOnClickListener { owner.onItemClick(item) }
            itemView.findViewById<View>(R.id.mConversationContentLayout).setOnLongClickListener { owner.onItemLongClick(item) }
        }
    }

    companion object {
        const val TYPE_HEADER = 201
        const val TYPE_CONVERSATION = 0

        /** More than 99 unread messages show as "99+"; none shows no badge. */
        fun unreadText(count: Int?): String? {
            val value = count ?: 0
            return when {
                value <= 0 -> null
                value > 99 -> "99+"
                else -> value.toString()
            }
        }

        /** A conversation is pinned while it carries a top time. */
        fun isPinned(item: Conversation): Boolean = (item.topTime ?: 0L) > 0L
    }
}
