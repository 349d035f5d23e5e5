/*
 * Adapter for the member grid on the group screen. Each item is a GroupMemberItem that is either a
 * real member, an add tile or a delete tile. All of them use one layout and one holder type.
 * bindItem fills the avatar and name for the item's kind and attaches a click listener that hands
 * the item back to the lambda the adapter was given.
 */
package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.chat.GroupMember
import com.calnovan.hio.data.chat.GroupMemberAdd
import com.calnovan.hio.data.chat.GroupMemberDel
import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.hio.widget.AvatarItem

/**
 * The list is read by position, so any change to its contents needs an adapter notify call to keep
 * the rows in step.
 */
class GroupCreateAdapter(private val mList: List<GroupMemberItem>
                         , private val itemClickListener: (GroupMemberItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GroupMemberViewHolder)?.bindItem(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * viewType is ignored because every item, including the add and delete tiles, uses
     * chat_group_user_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.chat_group_user_item, parent, false)
        return GroupMemberViewHolder(itemView, itemClickListener)
    }

    class GroupMemberViewHolder(rootView: View,
                                val itemClickListener: (GroupMemberItem) -> Unit) : RecyclerView.ViewHolder(rootView) {

        /**
         * Every branch sets both the avatar and the name, because holders are reused and would
         * otherwise keep the previous item's content.
         */
        fun bindItem(item: GroupMemberItem) {
            val itemView = this.itemView
            if (item is GroupMember) {
                // The user is two levels deep inside the member item.
                val user = item.user.user
                val nameView = itemView.findViewById<TextView>(R.id.mGroupMemberNameView)
                nameView.text = user.name
                // The gender is passed together with the avatar URL, so the loader can choose a
                // default image for that gender.
                AvatarLoader.loadDefaultAvatar(itemView.context
                        , itemView.findViewById(R.id.mGroupMemberAvatarView)
                        , user.avatarUrl, user.gender)
            } else if (item is GroupMemberAdd) {
                // The avatar view is cleared through the loader before the fixed add icon is set,
                // so an earlier member's avatar does not stay in this reused view.
                AvatarLoader.clearImage(itemView.context, itemView.findViewById(R.id.mGroupMemberAvatarView))
                itemView.findViewById<AvatarItem>(R.id.mGroupMemberAvatarView).setImageResource(R.drawable.ic_add_member)
                val nameView = itemView.findViewById<TextView>(R.id.mGroupMemberNameView)
                // The name is blanked, so a member name from an earlier bind does not remain under
                // the add tile.
                nameView.text = ""
            } else if (item is GroupMemberDel) {
                // Same reset as the add tile, but with the delete icon.
                AvatarLoader.clearImage(itemView.context, itemView.findViewById(R.id.mGroupMemberAvatarView))
                itemView.findViewById<AvatarItem>(R.id.mGroupMemberAvatarView).setImageResource(R.drawable.ic_del_member)
                val nameView = itemView.findViewById<TextView>(R.id.mGroupMemberNameView)
                nameView.text = ""
            }
            // A new listener is set on every bind, so a click always reports the item bound most
            // recently.
            itemView.setOnClickListener(GroupMemberClickListener(this, item))
        }


    }


}
