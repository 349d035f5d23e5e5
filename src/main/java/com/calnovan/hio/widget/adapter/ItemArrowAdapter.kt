/*
 * Shows a list of ItemInfoArrow entries in a RecyclerView, where each entry's type field acts as
 * the view type. onCreateViewHolder uses that type to build either an empty spacer holder or a
 * MyViewHolder row. onBindViewHolder fills only the rows, writing the name and value text and a
 * tap handler for that item. The list is read by position in both getItemViewType and
 * onBindViewHolder, so the adapter should be notified whenever its contents change.
 */
package com.calnovan.hio.widget.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.item_info_arrow.view.*

class ItemArrowAdapter(private val mList: List<ItemInfoArrow>,
                       private val itemClickListener: (ItemInfoArrow) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer holders have no views to fill, so spacer positions are skipped here.
        if (holder is ItemArrowAdapter.MyViewHolder) {
            val data = mList[position]
            holder.bindData(data)
        }
    }

    // For example, an entry with type 1 (SPACE) gets the spacer layout, and type 0 (ITEM) or any
    // other value gets the arrow row.
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemInfoArrow.SPACE) {
            val view = LayoutInflater
                    .from(parent.context).inflate(R.layout.contacts_item_org_slelct_space,
                    parent, false)
            SpaceViewHolder(view)
        } else {
            val view = LayoutInflater
                    .from(parent.context).inflate(R.layout.item_info_arrow,
                    parent, false)
            MyViewHolder(view, itemClickListener)
        }
    }

    // itemClickListener is stored here and bindData attaches it to the row, so a tap passes the
    // row's item to it.
    inner class MyViewHolder(rootView: View,
                             private val itemClickListener: (ItemInfoArrow) -> Unit)
        : RecyclerView.ViewHolder(rootView) {

        fun bindData(item: ItemInfoArrow) {

            with(itemView) {

                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // placeholder string in the lighter colour. Both branches set the colour because a
                // recycled view may still have the other branch's colour.
                if (TextUtils.isEmpty(item.infoText)) {
                    mInfoTextView.text = context.getString(R.string.app_no_write)
                    mInfoTextView.setTextColor(ContextCompat.getColor(context, R.color.color_BFC4C6))
                } else {
                    mInfoTextView.setTextColor(ContextCompat.getColor(context, R.color.color_545556))
                    mInfoTextView.text = item.infoText
                }
                mInfoNameView.text = item.name
                // The listener is replaced on every bind, so a recycled row reports the item it
                // shows now and not the item it showed before.
                setOnClickListener { itemClickListener(item) }
            }
        }
    }


    inner class SpaceViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
