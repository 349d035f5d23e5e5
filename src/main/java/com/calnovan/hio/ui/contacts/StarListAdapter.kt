/*
 * RecyclerView adapter for the starred contacts list. Each row's holder shows the avatar and
 * alias, and shows the checkbox only when mChooseType is 1 or 2. It then sets the checkbox image
 * from the row's checkStatus and attaches a click listener built from the holder and the row data.
 * Because this is a data class, equals and hashCode compare the list, the choose type and the
 * listener.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.widget.OrgAvatar

/**
 * 收藏的联系人列表adapter
 */
data class StarListAdapter(val dataList: List<ContactsStarList>, val mChooseType: Int, val listener: StarListListener) : RecyclerView.Adapter<StarListAdapter.StarListViewHolder>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: StarListViewHolder, position: Int) {
        holder.bindData(position)

    }

    /**
     * The second parameter here is the view type, not a position; every row uses the same layout,
     * inflated without attaching to the parent as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): StarListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_recycler_star_list, parent, false)
        return StarListViewHolder(itemView)
    }

    inner class StarListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives code that holds this view holder access to the owning adapter.
         */
        internal val adapter get() = this@StarListAdapter

        fun bindData(position: Int) {
            // Indexes dataList directly, so the position must be within the size reported by
            // getItemCount.
            val data = dataList[position]
            AvatarLoader.loadAvatar(itemView.context, itemView.findViewById<OrgAvatar>(R.id.persionHreader), data.imgUrl, data.sex)
            val tvPersonName = itemView.findViewById<TextView>(R.id.tvPersonName)
            tvPersonName.text = data.aliasName
            when (mChooseType) {
                1, 2 -> {
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.VISIBLE
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.GONE
                }
            }
            // The image is set even when the checkbox is hidden, so a recycled row always carries
            // its current status.
            setCheckboxImage(itemView.findViewById<ImageView>(R.id.checkboxOrg), data.checkStatus)
            // A new listener is set on each bind, replacing the one left over from the row's
            // previous data.
            itemView.setOnClickListener(StarContactClickListener(this, data))

        }


    }


    /**
     * Maps checkStatus 2, 3 and 4 to the checked, already-checked and unavailable images; null or
     * any other value, for example 1, gets the normal image.
     */
    fun setCheckboxImage(imageView: ImageView, checkStatus: Int?) {
        when (checkStatus) {
            2 -> imageView.setImageResource(R.drawable.checkbox_bg_checked)
            3 -> imageView.setImageResource(R.drawable.checkbox_bg_already_checked)
            4 -> imageView.setImageResource(R.drawable.checkbox_bg_unavailableble)
            else -> imageView.setImageResource(R.drawable.checkbox_bg_nomal)
        }
    }


    public interface StarListListener {
        fun onItemClick(item: ContactsStarList)
        fun onItemCheck(item: ContactsStarList, z: Boolean)
    }
}
