/*
 * Lists search history strings below a single header row; the header carries a delete icon, and
 * taps on either row type are forwarded to an optional HistoryActionListener.
 */
package com.calnovan.hio.ui.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R

class SearchHistoryAdapter(val dataList: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setActionListener is called; the click listeners use safe calls, so taps
     * before then are ignored.
     */
    internal var listener: HistoryActionListener? = null
        private set


    override fun getItemCount():Int {
        // One extra row holds the header at position 0, so an empty history still shows the header
        // and three entries give four rows.
        return dataList.size+1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType!= 0) {
            (holder as HistoryViewHolder).bindData(position)
        } else {
            (holder as ItemTitleViewHolder).bindDeleteButton()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ItemTitleViewHolder(inflateItem(parent, R.layout.search_item_history_title))
        } else {
            HistoryViewHolder(inflateItem(parent, R.layout.search_item_history_content))
        }
    }

    private fun inflateItem(group: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(group.context).inflate(layoutId, group, false)
    }

    fun setActionListener(listener: HistoryActionListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header (type 0) and every other position is a history entry (type 1),
        // matching onCreateViewHolder and onBindViewHolder.
        return if (position == 0) 0 else 1
    }

    inner class ItemTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDeleteButton() {
            itemView.findViewById<ImageView>(R.id.iamgeDelelteHistory)
                    .setOnClickListener(DeleteHistoryClickListener(this))
        }

        /**
         * Exposes the outer adapter so the delete click listener can reach its action listener.
         */
        val adapter: SearchHistoryAdapter
            get() = this@SearchHistoryAdapter
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            // Rows are shifted by one for the header: position 1 shows dataList[0].
            val textStr = dataList[position - 1]
            itemView.findViewById<TextView>(R.id.tvHistoryName).text = textStr
            itemView.setOnClickListener(HistoryItemClickListener(this, textStr))
        }

        val adapter: SearchHistoryAdapter
            get() = this@SearchHistoryAdapter

    }

    interface HistoryActionListener {
        fun onClearClicked()

        fun onHistoryClicked(historyName: String)
    }

    companion object {

    }

}
