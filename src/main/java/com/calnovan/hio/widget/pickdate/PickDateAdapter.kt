/*
 * Renders a flat list of PickDateData as a calendar grid, choosing a month-header or day-cell view
 * for each item from its type field. When attached to a RecyclerView that already uses a
 * GridLayoutManager, it installs a span lookup so headers fill a whole row and days take one
 * column each. Day cells are styled from their selected, today and server-time flags. A tap
 * forwards the bound position to the listener given through setItemClickListener, which may still
 * be null.
 */
package com.calnovan.hio.widget.pickdate

import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.chat_find_by_date_day_item.view.*
import kotlinx.android.synthetic.main.chat_find_by_date_month_item.view.*

class PickDateAdapter(
        private val mList: List<PickDateData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Null until setItemClickListener is called; taps before then are dropped by the safe call in
    // DayViewHolder.
    private var itemClickListener: OnPickItemListener? = null

    // The type stored in each item doubles as the view type, so onCreateViewHolder and the span
    // lookup key off the same constants.
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // The span lookup is installed only if a GridLayoutManager is already set on the RecyclerView
    // when the adapter attaches; other layout managers are left untouched.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                // With a span count of seven, for example, a day cell takes one seventh of a row,
                // while a month header or any unknown type takes all seven, so the next day starts
                // a new row.
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        PickDateData.TYPE_DAY -> 1
                        PickDateData.TYPE_MONTH -> layoutManager.spanCount
                        else -> layoutManager.spanCount
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DayViewHolder -> holder.bindData(item = mList[position], i = position)
            is MonthViewHolder -> holder.bindData(item = mList[position])
        }
    }

    // Only TYPE_DAY gets the day layout; every other view type, unknown ones included, falls
    // through to the month layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PickDateData.TYPE_DAY -> {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_find_by_date_day_item, parent, false)
            DayViewHolder(itemView)
        }
        else -> {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_find_by_date_month_item, parent, false)
            MonthViewHolder(itemView)
        }
    }

    fun setItemClickListener(listener: OnPickItemListener) {
        itemClickListener = listener
    }

    inner class DayViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Every branch sets visibility, background and color explicitly because recycled views
         * keep the state of the item they showed last.
         */
        fun bindData(item: PickDateData, i: Int) {
            itemView.apply {
                // Empty display text marks a padding cell before the first of the month, which
                // shows neither the number nor the today marker.
                if (item.displayText.isNullOrEmpty()) {
                    mPickDayTextView.visibility = View.INVISIBLE
                    mPickTodayView.visibility = View.INVISIBLE
                } else {
                    mPickDayTextView.text = item.displayText
                    mPickDayTextView.visibility = View.VISIBLE
                    // 今天
                    if (item.isToday) {
                        mPickTodayView.visibility = View.VISIBLE
                    } else {
                        mPickTodayView.visibility = View.INVISIBLE
                    }
                    if (item.isSelected) {
                        mPickDayTextView.setBackgroundResource(R.drawable.shape_pick_day_selected_bg)
                        mPickDayTextView.setTextColor(ContextCompat.getColor(context, R.color.app_white))
                    } else {
                        // Resource 0 clears any selection background left by an earlier bind.
                        mPickDayTextView.setBackgroundResource(0)
                        // Days that carry a server time, and today, get the dark text color; all
                        // other days get the light grey one.
                        if (item.serverTime > 0 || item.isToday) {
                            mPickDayTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                        } else {
                            mPickDayTextView.setTextColor(ContextCompat.getColor(context, R.color.color_c8c8c8))
                        }
                    }
                }
            }
            // The listener receives the position captured when this item was bound.
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(i)
            }
        }
    }

    inner class MonthViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Month headers only show their text and get no click handling.
         */
        fun bindData(item: PickDateData) {
            itemView.apply { mPickMonthTextView.text = item.displayText }
        }
    }
}
