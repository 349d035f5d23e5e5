/*
 * Shows a list of ChatApp entries as grid cells, each with the entry's icon and name. Recycled
 * cells are reused, and their child views are found through a ViewHolder kept in the view's tag.
 */
package com.calnovan.hio.widget.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.ChatApp

/**
 * Keeps the caller's list by reference, so the caller's changes to it appear after
 * notifyDataSetChanged.
 */
class AppAdapter constructor(private val mContext: Context, private val mData: ArrayList<ChatApp>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(this.mContext)

    /**
     * Looks up the two child views once for each inflated cell, so rebinding skips findViewById.
     */
    class ViewHolder(viewItem: View) {
        var mName: TextView = viewItem.findViewById(R.id.mAppName)
        var mIcon: ImageView = viewItem.findViewById(R.id.mAppIcon)
    }

    override fun getCount(): Int {
        return this.mData.size
    }

    override fun getItem(position: Int): Any {
        return this.mData[position]
    }

    /**
     * The id is just the position, so it changes when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.widget_keyboard_app_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Only cells inflated here get a holder tag, so any other convert view would make this
            // cast throw.
            holder = convertView.tag as AppAdapter.ViewHolder
        }
        val bean = this.mData[position]
        // The icon is a drawable resource id and is set as the background, not as the image
        // source.
        holder.mIcon.setBackgroundResource(bean.icon)
        holder.mName.text = bean.name
        return view
    }
}
