/*
 * Opens the search-by-member screen for the find activity's conversation; only cid is passed on,
 * not chatType.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class FindByMemberClickListener(private val activity: FindContentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        //按成员查询
        activity.startActivity(FindByMemberActivity.newIntent(activity, activity.cid))
    }
}
