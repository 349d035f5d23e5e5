/*
 * Click listener that opens the add-address screen on every click.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object RouteBackClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ParkRouter.openAddAddress()
    }
}
