/*
 * Click listener that opens the about_we page path through the encoded browser route on every
 * click.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object AboutClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ParkRouter.openBrowserEncoded("/app/user_login/about_we.html")
    }
}
