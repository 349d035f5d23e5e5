/*
 * Opens the group chat screen when a member-search result row is tapped, passing the fixed group
 * id and the tapped record's time.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.AppInfo
import com.calnovan.hio.data.chat.GroupRecord

internal class FindByMemberItemClickListener2(private val activity: FindByMemberResultActivity,
                                              private val groupId: String) : BaseQuickAdapter.OnItemClickListener {

    /**
     * getItem(position) must hold a GroupRecord; any other item type makes the cast throw
     * ClassCastException. The chat type is always AppInfo.groupChatType, and only record.time
     * varies between rows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        val record = adapter.getItem(position) as GroupRecord
        activity.startActivity(ChatActivity
                .createIntent(activity, groupId, AppInfo.groupChatType,
                        record.time))
    }

}
