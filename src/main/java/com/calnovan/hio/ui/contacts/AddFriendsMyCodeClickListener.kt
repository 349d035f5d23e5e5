/*
 * Opens MyCodeActivity with the current user's name, gender and avatar URL from BaseDataInit.
 * Nothing happens when that info or its name is null.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.user.MyCodeActivity

class AddFriendsMyCodeClickListener(private val activity: AddFriendsMainActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        BaseDataInit.getInstance().getMyInfoData()?.let {
            val user = it

            user.name?.let {
                val name = it
                MyCodeActivity.createIntent(activity, name, user.gender, user.avatarUrl).let {
                    activity.startActivity(it)
                }
            }
        }
    }
}
