/*
 * Shared click handler that opens the user agreement page through ParkRouter's encoded browser
 * route.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

object UserAgreementClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ParkRouter.openBrowserEncoded("/app/user_login/user_agreement.html")
    }
}
