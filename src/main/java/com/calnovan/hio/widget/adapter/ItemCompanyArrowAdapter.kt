/*
 * Shows ItemInfoArrow entries as company rows or spacers, choosing between them by each entry's
 * type in the same way as ItemArrowAdapter. Each row shows only the name. The isShowArrow flag
 * decides both whether the arrow icon appears and whether a tap reaches itemClickListener.
 */
package com.calnovan.hio.widget.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.item_info_company_arrow.view.*

class ItemCompanyArrowAdapter(private val mList: List<ItemInfoArrow>,
                               private val itemClickListener: (ItemInfoArrow) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer positions have nothing to bind and are skipped.
        if (holder is ItemCompanyArrowAdapter.MyViewHolder) {
            val data = mList[position]
            holder.bindData(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }


    // Type 1 (SPACE) inflates the spacer layout. Type 0 and any other value inflate the company
    // row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemInfoArrow.SPACE) {
            val view = LayoutInflater
                    .from(parent.context).inflate(R.layout.contacts_item_org_slelct_space,
                    parent, false)
            SpaceViewHolder(view)
        } else {
            val view = LayoutInflater
                    .from(parent.context).inflate(R.layout.item_info_company_arrow,
                    parent, false)
            MyViewHolder(view, itemClickListener)
        }
    }

    inner class MyViewHolder(rootView: View,
                             val itemClickListener: (ItemInfoArrow) -> Unit)
        : RecyclerView.ViewHolder(rootView) {

        fun bindData(item: ItemInfoArrow) {
            with(itemView) {
                mInfoNameView.text = item.name
                // The arrow and the click callback are set together, so a visible arrow always
                // means the row reports taps.
                if (item.isShowArrow) {
                    mInfoArrowView.visibility = View.VISIBLE
                    setOnClickListener { itemClickListener(item) }
                } else {
                    mInfoArrowView.visibility = View.GONE
                    // The empty listener overwrites any callback left over from an earlier arrow
                    // item on this recycled view. The row stays clickable but does nothing.
                    setOnClickListener {  }
                }
            }

        }
    }


    inner class SpaceViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

}
