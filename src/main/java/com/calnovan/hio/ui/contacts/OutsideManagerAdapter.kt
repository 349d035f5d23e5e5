/*
 * Lists outside managers as a mix of title rows and person rows, with each item's
 * permissionItemType serving as its view type. Title rows read shareType to pick their heading and
 * to decide whether their change link calls onMasterClick or onShareClick, while person rows show
 * avatar and name. The listener field is read at click time, so setting it after binding still
 * takes effect.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.OutSideMangers
import com.calnovan.hio.widget.AvatarItem

class OutsideManagerAdapter(val dataList: MutableList<OutSideMangers>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called; title-link clicks before that do nothing.
     */
    private var listener: OutsideManagerListener? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The value returned here is what onCreateViewHolder and onBindViewHolder switch on.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].permissionItemType
    }


    // item type 3 is a title row, 4 a manager row
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any type other than 3 or 4 is created as a content holder but never bound here.
        when (holder.itemViewType) {
            3 -> {
                (holder as TitleViewHolder).bindData(position)
            }
            4 -> {
                (holder as ContentViewHolder).bindData(position)
            }
        }
    }

    fun setListener(listener: OutsideManagerListener) {
        this.listener = listener
    }


    interface OutsideManagerListener {
        fun onShareClick()

        fun onMasterClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Only type 3 gets the title layout; every other type, not just 4, gets the content
        // layout.
        if (viewType == 3) {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.contacts_permition_title, parent, false)
            viewHolder = TitleViewHolder(view)
        } else {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.contacts_permition_content, parent, false)
            viewHolder = ContentViewHolder(view)
        }
        return viewHolder
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            val data = dataList[position]
            // shareType 2 marks the master section; any other value, for example 1 or 0, shows the
            // share title.
            if (data.shareType == 2) {
                itemView.findViewById<TextView>(R.id.tvTitle).text = itemView.resources.getString(R.string.contacts_outside_master_title)
            } else {
                itemView.findViewById<TextView>(R.id.tvTitle).text = itemView.resources.getString(R.string.contacts_outside_share_title)
            }
            // The master title changes the master; every other title changes the shares.
            itemView.findViewById<TextView>(R.id.tvChangePermission).setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View) {
                    if (data.shareType == 2) {
                        listener?.onMasterClick()
                    } else {
                        listener?.onShareClick()
                    }
                }
            })
        }
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            val data = dataList[position]

            val avatarImageView=itemView.findViewById<AvatarItem>(R.id.headerAvater)
            // Null is passed as the placeholder, so no default image is named here.
            AvatarLoader.load(itemView.context,avatarImageView ,data.headerUrl,null)

            itemView.findViewById<TextView>(R.id.tvName).text=data.name
        }
    }
}
