/*
 * RecyclerView adapter that lists simple business cards, each row showing an avatar, a name, a
 * mobile number and an add button. Each bind reads the card at that position from dataList and
 * sets every button state explicitly, so a recycled row never keeps a previous card's state. Click
 * handling for the row and for its button is attached on every bind, from the holder, the card and
 * its position.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.hio.widget.AvatarItem
import com.calnovan.park.base.utils.AccountHelper

class ContactsAddFriendsAdapter(
    val dataList: List<QuerySimpleBusinessCardData>
) : RecyclerView.Adapter<ContactsAddFriendsAdapter.AddFriendsViewHolder>() {
    /**
     * The callback for row and add-button actions, which stays null until the owner sets it.
     */
    var listener: AddFriendsListener? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddFriendsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.contacts_item_friends_add,
            parent,
            false
        )
        return AddFriendsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddFriendsViewHolder, position: Int) {
        // Binding is driven only by position, so dataList must not change size without the adapter
        // being notified.
        holder.bindData(position)
    }

    inner class AddFriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives the click listeners built from this holder a way back to the owning adapter.
         */
        internal val adapter get() = this@ContactsAddFriendsAdapter
        fun bindData(position: Int) {
            val data = dataList[position]
            AvatarLoader.loadAvatar(
                context = itemView.context,
                imageView = itemView.findViewById<AvatarItem>(R.id.headerAvater),
                url = data.resourceImgUrl,
                gender = data.sex
            )
            // A card with no name shows its mobile number in the name slot.
            itemView.findViewById<TextView>(R.id.tvUserName).text = data.name ?: data.mobile
            itemView.findViewById<TextView>(R.id.tvUserMobile).text = data.mobile
            val isFriend = data.isFriend
            itemView.findViewById<Button>(R.id.btnAddFriends).apply {
                // A null isFriend, or any value other than 1 (for example 0), leaves the button
                // enabled with the add label.
                if (isFriend != null && isFriend == 1) {//该用户已经是好友，禁止添加
                    this.isEnabled = false
                    this.setText(R.string.contacts_added)
                } else {
                    this.isEnabled = true
                    this.setText(R.string.contacts_add)
                }

                // The signed-in user's own card, matched by mobile string, gets no add button, and
                // every other row is made visible again so a recycled row does not stay hidden.
                if (data.mobile == AccountHelper.getMobile()) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                }
            }

            // Both listeners capture this bind's data and position, so they are replaced on every
            // rebind.
            itemView.setOnClickListener(EditCardClickListener(this, data, position))
            itemView.findViewById<Button>(R.id.btnAddFriends)
                .setOnClickListener(DeleteCardClickListener(this, data, position))
        }
    }

    interface AddFriendsListener {
        fun onAddClick(card: QuerySimpleBusinessCardData, position: Int)
        fun onItemClick(card: QuerySimpleBusinessCardData, position: Int)
    }
}
