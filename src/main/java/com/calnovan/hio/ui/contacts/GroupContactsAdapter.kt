/*
 * Shows a list of chat groups, with each row showing its name, member count and avatar. The
 * adapter keeps the list it was given, and GroupViewHolder reads each Group by position during
 * bind. A tap on a row's container goes to the optional listener along with the group and the
 * position it was bound at.
 */
package com.calnovan.hio.ui.contacts

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.chat.Group
import com.calnovan.hio.widget.AvatarItem

/**
 * 通讯录群组列表
 */
class GroupContactsAdapter(val data: List<Group>) : RecyclerView.Adapter<GroupContactsAdapter.GroupViewHolder>() {

    /**
     * When null, row taps are ignored. It is set directly or through setOnGroupClickListener.
     */
    var listener: OnGroupClickListener? = null

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_group_contacts, parent, false)
        return GroupViewHolder(rootView)
    }

    fun setOnGroupClickListener(listener: OnGroupClickListener) {
        this.listener = listener
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets classes outside the adapter reach it from a holder, as listener code does with
         * other adapters.
         */
        internal val adapter get() = this@GroupContactsAdapter

        private val containerLayout: RelativeLayout = itemView.findViewById(R.id.rlContainer)

        private val avatarView: AvatarItem = itemView.findViewById(R.id.headAvatar)

        private val departmentNameView: TextView = itemView.findViewById(R.id.tvDepartmentName)

        private val numbersView: TextView = itemView.findViewById(R.id.tvNumbers)

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val group = data[position]
            departmentNameView.text = group.groupName
            // The member count is formatted into the contacts_person string.
            numbersView.text = itemView.context.resources.getString(R.string.contacts_person, group.groupNumber)

            // A new listener is attached on each bind and captures that bind's position, so rows
            // need rebinding after the list changes.
            containerLayout.setOnClickListener {
                listener?.onItemClick(group, position)
            }

            // ic_group_default is passed as the default image resource.
            AvatarLoader.load(itemView.context, avatarView, group.avatarUrl, R.drawable.ic_group_default)
        }
    }

    /**
     * 通讯录Adapter点击事件监听器
     */
    interface OnGroupClickListener {

        fun onItemClick(group: Group, position: Int)
    }
}
