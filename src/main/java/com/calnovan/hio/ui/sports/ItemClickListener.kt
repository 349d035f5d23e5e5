/*
 * Click handler for a ranking row that passes the row's item and position to the adapter's item
 * listener, if one is set.
 */
package com.calnovan.hio.ui.sports

import android.view.View

class ItemClickListener(
        private val holder: RankingAdapter.RankingViewHolder,
        private val item: Ranking,
        private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.itemListener?.onItemClick(item, position)
    }
}
