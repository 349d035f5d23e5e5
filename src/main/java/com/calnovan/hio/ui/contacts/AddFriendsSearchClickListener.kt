/*
 * Click handler for the add-friends screen that starts the search activity with the intent
 * AddFriendsSearchActivity.createIntent builds.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.common.utils.SafeClickListener

class AddFriendsSearchClickListener internal constructor(private val activity: AddFriendsMainActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        activity.startActivity(AddFriendsSearchActivity.createIntent(activity))
    }
}
