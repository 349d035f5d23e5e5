/*
 * Displays chat-record search results in a RecyclerView: title rows (type 0), chat-history rows
 * (type 3), and one no-result row when the list is empty. The keyword set through updateKeyWord is
 * formatted into the title and empty-row strings. Clicks on chat-history rows go to the
 * OnItemClickListener. The type from getItemViewType picks both the layout in onCreateViewHolder
 * and the bind method in onBindViewHolder, so those two must agree.
 */
package com.calnovan.hio.ui.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.SearchChatHistory
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchTitle
import com.calnovan.hio.widget.AvatarItem

class ChatRecordAdapter(val dataList: List<SearchItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Read only when a row binds; updateKeyWord does not notify the adapter, so the caller must
     * refresh rows to show a new keyword.
     */
    private var keyWord: String = ""
    internal var listener: OnItemClickListener? = null

    fun updateKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * An empty list still reports one row so the empty view can appear; a list of 5 items reports
     * 5.
     */
    override fun getItemCount(): Int {
        if (dataList.isEmpty()) {
            // 需要显示空白页
            return 1
        }
        return dataList.size
    }

    /**
     * For an empty list, position 0 maps to VIEW_TYPE_EMPTY; otherwise each item supplies its own
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList.isEmpty()) {
            return VIEW_TYPE_EMPTY
        }
        return dataList[position].getItemType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 3：聊天记录，0：聊天记录标题
        when (holder.itemViewType) {
            VIEW_TYPE_EMPTY -> (holder as EmptyViewHolder).bindData(position)
            3 -> (holder as ChatRecordViewHolder).bindData(position)
            0 -> (holder as TitleViewHolder).bindTitle(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyViewHolder(inflate(parent, R.layout.search_result_empty_view))
            3 -> ChatRecordViewHolder(inflate(parent, R.layout.search_chat_record_item))
            0 -> TitleViewHolder(inflate(parent, R.layout.search_char_record_titl))
            else -> EmptyViewHolder(inflate(parent, R.layout.search_result_empty_view))
        }
    }

    private fun inflate(parent: ViewGroup, res: Int): View {
        return LayoutInflater.from(parent.context).inflate(res, parent, false)
    }

    inner class ChatRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val outer: ChatRecordAdapter get() = this@ChatRecordAdapter

        fun bindData(position: Int) {
            // Items that report type 3 must be SearchChatHistory, or this cast throws.
            val item = dataList[position] as SearchChatHistory
            // This fixed fromId is shown with the home_file_helper string and a bundled drawable,
            // used as both image and fallback, instead of the sender's name and remote avatar.
            if (item.fromId == "cchiowenjianzhushou") {
                itemView.findViewById<TextView>(R.id.tvNameText).text = itemView.context.getString(R.string.home_file_helper)
                AvatarLoader.loadResourceImage(itemView.context,itemView.findViewById<AvatarItem>(R.id.avatarHeader), R.drawable.ic_conversation_msg_file_helper, R.drawable.ic_conversation_msg_file_helper)
            } else {
                AvatarLoader.loadAvatar(itemView.context, itemView.findViewById(R.id.avatarHeader), item.iconUrl, item.gender)
                itemView.findViewById<TextView>(R.id.tvNameText).text = item.fromName
            }
            itemView.findViewById<TextView>(R.id.tvValueText).text = item.text
            // Set again on every bind, so a recycled row reports the item it currently shows; with
            // no listener the click does nothing.
            itemView?.setOnClickListener { listener?.onItemClick(item) }
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            itemView.findViewById<TextView>(R.id.tvSearchNoResultTips).text = itemView.context.resources.getString(R.string.search_no_result, keyWord)
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTitle(position: Int) {
            val title = dataList[position] as SearchTitle
            // Only the chat-history title gets text; other names leave tvTitle as it was.
            when(title.name) {
                SearchItem.SEARCH_TYPE_CHAT_HISTORY -> {
                    itemView.findViewById<TextView>(R.id.tvTitle).text = itemView.context.resources.getString(R.string.search_chat_record_title, keyWord)
                }
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(item: SearchChatHistory)
    }

    companion object {

        private const val VIEW_TYPE_UNKNOWN = -1
        private var VIEW_TYPE_EMPTY = -2
    }

}
