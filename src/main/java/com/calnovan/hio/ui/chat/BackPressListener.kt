/*
 * Click handler that runs the group member screen's back navigation, as if Back had been pressed.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class BackPressListener(private val activity: GroupMemberActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
