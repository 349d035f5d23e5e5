/*
 * Makes a tap open GroupCreateActivity's picture chooser, whichever view was clicked.
 */
package com.calnovan.hio.ui.chat

import android.view.View

class GroupCreateClickListener(private val activity: GroupCreateActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.triggerPictureChooser()
    }
}
