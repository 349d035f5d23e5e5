/*
 * Shows a mixed list of section headers and friend-request rows in a RecyclerView. Each item
 * reports its own view type: type 0 gets a title holder and any other type a content holder.
 * Binding casts the item to match, so a type-0 item must be a NewFriendHeader and every other item
 * a NewFriendsBean, or the cast throws. Content rows attach accept and delete listeners that reach
 * the adapter through the holder and call the shared listener.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.NewFriendHeader
import com.calnovan.hio.data.entity.NewFriendItem
import com.calnovan.hio.data.entity.NewFriendsBean
import kotlinx.android.synthetic.main.contacts_item_new_friends_content.view.*

class NewFriendsAdapter(private val context: Context, private val dataList: List<NewFriendItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // While this is null, accept and delete taps are ignored.
    internal var listener: ItemActionListener? = null

    override fun getItemCount() = dataList.size

    // The type is whatever the item returns, and holder creation only tells 0 apart from
    // everything else.
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return item.getItemType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // view type 0 is the title row, every other type is a content row
        when (holder.getItemViewType()) {
            0 -> {
                val titleViewHolder = holder as TitleViewHolder
                val contacts = dataList[position] as NewFriendHeader
                titleViewHolder.bind(contacts)
            }
            else -> {
                val contentViewHolder = holder as ContentViewHolder
                val contacts = dataList[position] as NewFriendsBean
                contentViewHolder.bind(contacts, position)
            }
        }
    }

    // The view is inflated against the parent without attaching it, because RecyclerView adds the
    // view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_new_friends_title, parent, false))
            else -> ContentViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_new_friends_content, parent, false))
        }
    }

    fun setListener(listener: ItemActionListener) {
        this.listener = listener
    }

    // Only the header's name is set, and it goes into the time label.
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(contacts: NewFriendHeader) {
            itemView.findViewById<TextView>(R.id.textTime).text = contacts.name
        }
    }

    // Nested rather than inner, so the adapter is passed in and kept for the click listeners to
    // reach.
    class ContentViewHolder(internal val adapter: NewFriendsAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(contacts: NewFriendsBean, position: Int) {
            // Button and label are hidden first, then shown here only for action "10009" rows whose
            // invite state matches one of the three listed values.
            itemView.findViewById<Button>(R.id.btnAccepte).visibility = View.GONE
            // Both views are reset on every bind because holders are reused; otherwise a row could
            // keep the button or label of the row bound before it.
            itemView.findViewById<TextView>(R.id.tvHaveAccepted).visibility = View.GONE
            if (contacts.action == "10009") {
                // Any other state leaves both views hidden.
                when (contacts.inviteFriendState) {
                    "CONTACTS_INVITE_FRIEND_ADD" -> {
                        itemView.findViewById<Button>(R.id.btnAccepte).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvHaveAccepted).visibility = View.GONE
                    }
                    "CONTACTS_INVITE_FRIEND_ADDED" -> {
                        itemView.findViewById<Button>(R.id.btnAccepte).visibility = View.GONE
                        // The label text is set each time it is shown, since the same view also
                        // shows the expired message.
                        itemView.findViewById<TextView>(R.id.tvHaveAccepted).apply {
                            visibility = View.VISIBLE
                            text = itemView.context.resources.getString(R.string.contacts_has_added)
                        }
                    }

                    "CONTACTS_INVITE_FRIEND_EXPIRED" -> {
                        itemView.findViewById<Button>(R.id.btnAccepte).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvHaveAccepted).apply {
                            visibility = View.VISIBLE
                            text = itemView.context.resources.getString(R.string.contacts_has_expired)
                        }
                    }
                }
            }

            // Avatar, name and message are set for every content row, whatever its action or
            // state.
            AvatarLoader.loadAvatar(itemView.context, itemView.itemHeaderView, contacts.url, contacts.sex)
            itemView.texFriendtName.text = contacts.name
            itemView.tvInviteMsg.text = contacts.msg
            // Listeners receive the position captured at this bind, not a fresh lookup at tap
            // time.
            itemView.btnAccepte.setOnClickListener(AcceptClickListener(this@ContentViewHolder, contacts, position))
            itemView.mDeleteView.setOnClickListener(DeleteClickListener(this@ContentViewHolder, contacts, position))
        }
    }

    // Callbacks for row taps; both receive the tapped item and the position from bind time.
    interface ItemActionListener {
        fun onDeleteClick(bean: NewFriendsBean, position: Int)
        fun onAcceptClick(bean: NewFriendsBean, position: Int)
    }

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_CONTENT = 2
    }
}
