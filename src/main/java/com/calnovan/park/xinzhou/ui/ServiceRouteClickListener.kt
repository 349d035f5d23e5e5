/*
 * Click handler that opens push notification settings through ParkRouter, ignoring the clicked
 * view.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object ServiceRouteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ParkRouter.openPushNoticeSetting()
    }
}
