/*
 * Stateless singleton click listener that opens the message center page path in the in-app browser
 * through the router.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

class MessageCenterClickListener private constructor() : View.OnClickListener {

    companion object {
        @JvmStatic
        val instance = MessageCenterClickListener()
    }

    override fun onClick(v: View?) {
        ParkRouter.openBrowserEncoded("/app/user_login/message_center.html")
    }
}
