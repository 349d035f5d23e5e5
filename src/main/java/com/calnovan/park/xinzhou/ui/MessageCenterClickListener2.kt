/*
 * Shared click handler that opens the message center page through ParkRouter's encoded browser
 * route.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

object MessageCenterClickListener2 : View.OnClickListener {
    override fun onClick(view: View) {
        ParkRouter.openBrowserEncoded("/app/user_login/message_center.html")
    }
}
