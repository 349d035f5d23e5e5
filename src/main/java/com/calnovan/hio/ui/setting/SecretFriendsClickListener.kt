/*
 * Click handler on SecretActivity that opens FriendActivity with its launcher intent.
 */
package com.calnovan.hio.ui.setting

import android.view.View

internal class SecretFriendsClickListener(private val activity: SecretActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(FriendActivity.createIntent(activity))
    }
}
