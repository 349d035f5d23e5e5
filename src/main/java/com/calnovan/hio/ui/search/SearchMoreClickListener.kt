/*
 * Handles a click on a "more" row of search results: the row's type decides which hint text the
 * row shows and which tab the adapter's listener is asked to select.
 */
package com.calnovan.hio.ui.search

import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchMoreData

internal class SearchMoreClickListener(private val holder: SearchResultAdapter.MoreViewHolder, private val more: SearchMoreData) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewType = more.type
        val itemView = holder.itemView
        val moreHint = itemView.findViewById<TextView>(R.id.tvMoreMsg)
        // Read on each click; with no listener the hint still changes, but no tab is selected.
        val listener = holder.adapter.listener
        // The three relation types share one hint but select different tabs: worker goes to tab 1,
        // friend to tab 2 and outer to tab 3. Group, chat history and file go to tabs 4, 5 and 6.
        // Any other type changes nothing.
        when (viewType) {
            SearchItem.RLEATION_WORKER -> {
                moreHint.text = itemView.context.resources
                        .getString(R.string.search_more_relation_person)
                listener?.selectTab1()
            }
            SearchItem.RELATION_OUTER -> {
                moreHint.text = itemView.context.resources
                        .getString(R.string.search_more_relation_person)
                listener?.selectTab3()
            }
            SearchItem.RELATTION_FRIEND -> {
                moreHint.text = itemView.context.resources
                        .getString(R.string.search_more_relation_person)
                listener?.selectTab2()
            }
            SearchItem.SEARCH_TYPE_GROUP -> {
                moreHint.text = itemView.context.resources
                        .getString(R.string.search_more_relation_group)
                listener?.selectTab4()
            }
            SearchItem.SEARCH_TYPE_CHAT_HISTORY -> {
                moreHint.text = itemView.context.resources
                        .getString(R.string.search_more_relation_chat_record)
                listener?.selectTab5()
            }
            SearchItem.SEARCH_TYPE_FILE -> {
                moreHint.text = itemView.context.resources
                        .getString(R.string.search_more_relation_file)
                listener?.selectTab6()
            }
        }
    }
}
