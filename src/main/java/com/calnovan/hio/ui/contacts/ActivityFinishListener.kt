/*
 * Closes the add-friends search screen whenever the view it is attached to is clicked.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class ActivityFinishListener(private val activity: AddFriendsSearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
