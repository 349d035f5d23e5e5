/*
 * RecyclerView adapter that shows a fixed list of praise records, one sports_friend_like_item row
 * each. onCreateViewHolder always creates a PraiseViewHolder, onBindViewHolder hands it the record
 * at the same position, and the holder fills in the time, organisation name, user name and avatar.
 */
package com.calnovan.hio.ui.sports

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.sports.SportMinePraiseList
import kotlinx.android.synthetic.main.sports_friend_like_item.view.*

class PraiseListAdapter(private val mList: List<SportMinePraiseList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView while
        // still giving it the parent's layout params.
        return PraiseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sports_friend_like_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PraiseViewHolder) {
            holder.bind(mList[position])
        }
    }

    // The row count follows the list passed at construction; this class has no way to replace that
    // list.
    override fun getItemCount(): Int = mList.size

    inner class PraiseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(item: SportMinePraiseList) {
            // The praise time is formatted through DateUtils with the row's context rather than
            // shown raw.
            itemView.mFriendLikeTime.text = DateUtils.formatTime(itemView.context, item.praiseTime)
            itemView.mFriendLikeJob.text = item.praiseUserOrgName
            itemView.mFriendLikeName.text = item.praiseUserName
            AvatarLoader.load(itemView.context, itemView.mFriendLikeImage, item.praiseUserHeadUrl, item.gender)
        }
    }
}
