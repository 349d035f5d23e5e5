/*
 * Binds FlowUserItem rows to a RecyclerView with three row kinds chosen by each item's itemType: 2
 * is a select-all row, 1 is a spacer and any other value is a user row. User and select-all rows
 * send taps to the itemClick callback given at construction. They draw a checked or unchecked
 * checkbox from checkStatus. The adapter keeps no selection state of its own, so after the caller
 * changes an item's checkStatus the row must be bound again to show it.
 */
package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.hio.data.msg.constant.SelectorEnum
import kotlinx.android.synthetic.main.item_user_choose.view.*

class FlowUserAdapter(private val mList: List<FlowUserItem>,
                      internal val itemClick: (FlowUserItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Example: itemType 2 inflates item_choose_all, while itemType 0 or 5 falls through to the
    // user layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> return AllChooseViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_choose_all, parent, false), itemClick)
            1 -> return SpaceViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_contact_space, parent, false))
            else -> return UserViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_choose, parent, false), itemClick)
        }
    }

    // Spacer holders match neither branch and are left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> holder.bind(mList[position])
            is AllChooseViewHolder -> holder.bind(mList[position])
        }
    }

    // The type comes straight from the item, so the values here must match the branches in
    // onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        return mList[position].itemType
    }

    override fun getItemCount(): Int = mList.size


    class UserViewHolder(rootView: View,
                         internal val itemClick: (FlowUserItem) -> Unit) : RecyclerView.ViewHolder(rootView) {

        /**
         * Every bind sets the avatar, the click target and the checkbox again, so a recycled row
         * reports and shows the item it now holds.
         */
        fun bind(item: FlowUserItem) {
            with(itemView) {
                AvatarLoader.loadAvatar(context,
                        mAvatarView,
                        item.portraitRemoteUrl,
                        item.gender)
                setOnClickListener {
                    itemClick.invoke(item)
                }
                val mName = findViewById<TextView>(R.id.mUserNameView)
                mName.text = item.name
                // The job text is cleared, then written when postName is non-null.
                findViewById<TextView>(R.id.mUserJobView).text = ""
                item.postName?.let {
                    val mRemarkView = findViewById<TextView>(R.id.mUserJobView)
                    mRemarkView.text = item.postName
                }

                // Only the CHECKED value shows a tick; any other status shows the empty box, so a
                // recycled row never keeps a stale tick.
                if (item.checkStatus == SelectorEnum.CHECKED.value) {
                    findViewById<ImageView>(R.id.mUserChooseView).setImageResource(R.drawable.checkbox_bg_checked)
                } else {
                    findViewById<ImageView>(R.id.mUserChooseView).setImageResource(R.drawable.checkbox_bg_nomal)
                }
            }
        }
    }

    // The select-all row hands its own item to itemClick, and the callback decides what selecting
    // all means.
    class AllChooseViewHolder(rootView: View,
                              internal val itemClick: (FlowUserItem) -> Unit) : RecyclerView.ViewHolder(rootView) {

        fun bind(item: FlowUserItem) {
            with(itemView) {
                setOnClickListener {
                    itemClick.invoke(item)
                }
                if (item.checkStatus == SelectorEnum.CHECKED.value) {
                    findViewById<ImageView>(R.id.choose_all_check).setImageResource(R.drawable.checkbox_bg_checked)
                } else {
                    findViewById<ImageView>(R.id.choose_all_check).setImageResource(R.drawable.checkbox_bg_nomal)
                }
            }
        }
    }

    // The spacer row has nothing to bind.
    class SpaceViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
