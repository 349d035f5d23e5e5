/*
 * Click handler for a ranking row's secondary target that reports the tap as a like click to the
 * adapter's item listener, when set.
 */
package com.calnovan.hio.ui.sports

import android.view.View

class ItemSecondaryClickListener(
        private val holder: RankingAdapter.RankingViewHolder,
        private val item: Ranking,
        private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.itemListener?.onLikeClick(item, position)
    }
}
