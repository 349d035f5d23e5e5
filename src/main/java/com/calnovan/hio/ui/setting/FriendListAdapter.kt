/*
 * Lists shared friends in a RecyclerView and routes row taps and cancel taps, through small
 * listener objects, to the FriendItemListener held here. Those listeners read itemListener when
 * tapped, not when bound, so setItemListener may be called before or after rows appear. While it
 * is null, taps do nothing.
 */
package com.calnovan.hio.ui.setting

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.hio.widget.AvatarItem

class FriendListAdapter(private val mList: List<FriendShareVO>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Internal so that FriendRowClickListener and CancelFriendClickListener in this package can
     * read it at click time.
     */
    internal var itemListener: FriendItemListener? = null

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FriendViewHolder -> holder.bind(mList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            FriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_friend_item, parent, false))

    fun setItemListener(itemListener: FriendItemListener) {
        this.itemListener = itemListener
    }

    inner class FriendViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(item: FriendShareVO) {
            // A non-empty note replaces the nickname, while a null or zero-length note falls back
            // to nickName.
            itemView.findViewById<TextView>(R.id.mNameView).text =
                    if (TextUtils.isEmpty(item.notes)) item.nickName else item.notes
            AvatarLoader.loadDefaultAvatar(itemView.context, itemView.findViewById<AvatarItem>(R.id.mAvatarView), item.avatarUrl, item.gender)
            // New listeners are attached on every bind, so a recycled row acts on the item it now
            // shows and not on the one it showed before.
            itemView.findViewById<ConstraintLayout>(R.id.mFriendLayout)
                    .setOnClickListener(FriendRowClickListener(this@FriendListAdapter, item))
            itemView.findViewById<TextView>(R.id.mCancelView)
                    .setOnClickListener(CancelFriendClickListener(this@FriendListAdapter, item))
        }
    }
}
