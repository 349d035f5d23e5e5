/*
 * Shows a mixed list of ScheduleItem rows in a RecyclerView, where each item's getItemType picks
 * between a spacer row and a schedule row. Schedule rows are filled from ScheduleItemData fields
 * through the Kotlin synthetic view properties of schedule_item, and each bound schedule row gets
 * a ScheduleItemClickListener built from its holder and item. The lambda given to the adapter is
 * handed to each schedule holder, and the holder's companion lets the click handler read it.
 */
package com.calnovan.hio.ui.schedule

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calnovan.hio.R
import com.calnovan.hio.data.schedule.ScheduleItem
import com.calnovan.hio.data.schedule.ScheduleItemData
import kotlinx.android.synthetic.main.schedule_item.view.*

class ScheduleItemAdapter(
    private val items: List<ScheduleItem>,
    private val itemClickListener: (ScheduleItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    // The type returned here is the viewType that onCreateViewHolder receives.
    override fun getItemViewType(position: Int): Int {
        return items[position].getItemType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is the spacer row, every other type is a schedule row
        return if (viewType == 1) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_org_slelct_space, parent, false)
            SpaceViewHolder(rootView)
        } else {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.schedule_item, parent, false)
            ScheduleItemViewHolder(rootView, itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer rows carry no data, so only schedule holders are bound.
        if (holder is ScheduleItemViewHolder) {
            holder.bind(items[position])
        }
    }

    class ScheduleItemViewHolder(
        rootView: View,
        internal val clickListener: (ScheduleItem) -> Unit
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind(item: ScheduleItem) {
            itemView.run {
                // Items that are not ScheduleItemData leave the row's views as they were, but
                // still get the click listener below.
                if (item is ScheduleItemData) {
                    item.run {
                        // Both branches set visibility, since a recycled row may still hide or
                        // show the name from an earlier item.
                        if (name.isNullOrEmpty()) {
                            mScheduleNameView.visibility = View.GONE
                        } else {
                            mScheduleNameView.visibility = View.VISIBLE
                            mScheduleNameView.text = item.name
                        }
                        mScheduleTimeView.text = item.beginTime
                        if (item.isShowTitle.toInt() == 0) {
                            mScheduleTitleView.text = title
                        } else {
                            mScheduleTitleView.text = title
                        }
                        // Type 1 is red, 2 yellow, 3 and 4 green, 5 purple; any other value, such
                        // as 0 or 6, falls to blue.
                        when (item.type) {
                            1 ->
                                mScheduleImageView.setImageResource(R.drawable.shape_schedule_circle_red)
                            2 ->
                                mScheduleImageView.setImageResource(R.drawable.shape_schedule_circle_yellow)
                            3,
                            4 ->
                                mScheduleImageView.setImageResource(R.drawable.shape_schedule_circle_green)
                            5 ->
                                mScheduleImageView.setImageResource(R.drawable.shape_schedule_circle_purple)
                            else ->
                                mScheduleImageView.setImageResource(R.drawable.shape_schedule_circle_blue)
                        }
                    }
                }
            }
            itemView.setOnClickListener(ScheduleItemClickListener(this, item))
        }

        companion object {

            // gives the row click handler access to the holder's listener
            fun getClickListener(holder: ScheduleItemViewHolder): (ScheduleItem) -> Unit {
                return holder.clickListener
            }
        }
    }

    // Holds the spacer layout and binds nothing.
    class SpaceViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
