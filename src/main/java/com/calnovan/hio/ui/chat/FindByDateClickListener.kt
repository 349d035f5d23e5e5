/*
 * Opens the search-by-date screen for the find activity's conversation, passing both cid and
 * chatType to FindByDateActivity.newIntent.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class FindByDateClickListener(private val activity: FindContentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        //按日期查询
        activity.startActivity(FindByDateActivity.newIntent(activity, activity.cid, activity.chatType))
    }
}
