/*
 * Click handler that opens the community selection screen through ParkRouter, using the activity
 * hosting the given ConversationFragment, and does nothing when it has none.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal class ActivityRouteClickListener(private val fragment: ConversationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity
        if (activity != null) {
            ParkRouter.openCommunitySelectScreen(activity)
        }
    }
}
