/*
 * Shows a list of Ranking rows in a RecyclerView, using each item's own itemType as the view type
 * to choose a layout. Only ranking rows are bound to data. Top and space rows show their layouts
 * with no data. A bound row sets its background, rank label, avatar, texts, step color and like
 * icon from the item. It then attaches fresh click listeners that get the holder, item and
 * position, and the holder's adapter property leads back to itemListener.
 */
package com.calnovan.hio.ui.sports

import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.widget.AvatarItem

class RankingAdapter(
    private val mList: List<Ranking>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Can be set directly or through setItemListener. Rows still get click listeners while it is
     * null.
     */
    internal var itemListener: RankingItemListener? = null

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int {
        // The item's own itemType is passed straight through, so changing those values changes
        // which layout a row inflates.
        return mList[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 2 share the ranking row layout, type 3 uses the top layout
        return when (viewType) {
            0, 2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sports_ranking_item, parent, false)
                RankingViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sports_ranking_top_item, parent, false)
                TopItemHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.contacts_item_org_slelct_space, parent, false)
                SpaceItemHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Top and space holders are never bound, so their layouts show only what the XML holds.
        if (holder is RankingViewHolder) {
            holder.bind(mList[position], position)
        }
    }

    fun setItemListener(itemListener: RankingItemListener) {
        this.itemListener = itemListener
    }

    inner class RankingViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(item: Ranking, position: Int) {
            val context = itemView.context
            val sort = item.sort
            val type = item.itemType
            // Both branches set the background because a recycled row would otherwise keep the
            // previous item's color.
            if (item.isSelected) {
                itemView.findViewById<ConstraintLayout>(R.id.mRankingListLayout)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebebeb))
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.mRankingListLayout)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.app_white))
            }
            // Type 0 shows the plain sort number. Type 2 hides it and shows the cc_sports_sort
            // text instead, but only when openRun is 1. For example, type 2 with sort 5 and
            // openRun 0 leaves both rank views hidden.
            if (type == 0) {
                itemView.findViewById<TextView>(R.id.mRankingListSort).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mRankingListSortSelf).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.mRankingListSort).text = sort.toString()
            } else {
                itemView.findViewById<TextView>(R.id.mRankingListSort).visibility = View.GONE
                if (item.openRun == 1) {
                    itemView.findViewById<TextView>(R.id.mRankingListSortSelf).visibility =
                            View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.mRankingListSortSelf).visibility =
                            View.GONE
                }
                itemView.findViewById<TextView>(R.id.mRankingListSortSelf).text =
                        itemView.context.getString(R.string.cc_sports_sort, sort)
            }
            val stepNumber = item.stepNum
            AvatarLoader.loadDefaultAvatar(
                itemView.context, itemView.findViewById<AvatarItem>(R.id.mRankingListImage),
                item.avatarUrl, item.gender
            )
            itemView.findViewById<TextView>(R.id.mRankingListName).text = item.userName
            itemView.findViewById<TextView>(R.id.mRankingListJob).text = item.department
            itemView.findViewById<TextView>(R.id.mRankingListStepNumber).text = stepNumber.toString()
            itemView.findViewById<TextView>(R.id.mRankingListLikeNumber).text = item.likeNum.toString()
            // Step color: reachStatus 1 with sort at or above the cutoff gets color_F7A010, so
            // with rankingTop 10, sort 10 qualifies. Sort 11 gets color_009EFF, and any other
            // reachStatus gets color_999999.
            if (item.reachStatus == 1) {
                if (sort <= item.rankingTop) {
                    itemView.findViewById<TextView>(R.id.mRankingListStepNumber)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_F7A010))
                } else {
                    itemView.findViewById<TextView>(R.id.mRankingListStepNumber)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_009EFF))
                }
            } else {
                itemView.findViewById<TextView>(R.id.mRankingListStepNumber)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
            val isLike = item.isLike
            itemView.findViewById<ImageView>(R.id.mRankingListLike).setImageResource(
                if (isLike)
                    R.drawable.ic_ranking_like_selected
                else
                    R.drawable.ic_ranking_like_normal
            )
            // New listeners are made on each bind, so they capture this bind's item and position.
            // A tap on the like text and a tap on the whole row are handled apart.
            itemView.findViewById<TextView>(R.id.mRankingListLikeClick)
                .setOnClickListener(ItemClickListener(this, item, position))
            itemView.setOnClickListener(ItemSecondaryClickListener(this, item, position))
        }

        /**
         * Lets code that holds only the holder reach the enclosing adapter and its itemListener.
         */
        internal val adapter: RankingAdapter
            get() = this@RankingAdapter
    }

    inner class SpaceItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    inner class TopItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
