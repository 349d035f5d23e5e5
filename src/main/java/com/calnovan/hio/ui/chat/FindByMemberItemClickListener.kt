/*
 * Item click handler that opens the find-by-member result screen for the tapped group member
 * within groupId.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.data.chat.GroupUser

internal class FindByMemberItemClickListener(
        private val activity: FindByMemberActivity,
        private val groupId: String
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Every adapter item must be a GroupUser; any other type makes this cast throw.
        val user = adapter.getItem(position) as GroupUser
        // A null member id is passed on as an empty string, so newIntent always receives a
        // non-null value.
        val userId = user.user.mId ?: ""
        val intent = FindByMemberResultActivity.newIntent(activity, groupId, userId)
        activity.startActivity(intent)
    }
}
