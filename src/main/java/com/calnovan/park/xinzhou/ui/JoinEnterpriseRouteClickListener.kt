/*
 * On click, passes the join URL that the activity supplies to ParkRouter.openBrowserEncoded.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

class JoinEnterpriseRouteClickListener(private val activity: JoinEnterPriseActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ParkRouter.openBrowserEncoded(JoinEnterPriseActivity.getJoinUrl(activity))
    }
}
