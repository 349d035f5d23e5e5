package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

/**
 * Stateless singleton; any click calls ParkRouter.openParkPassword and ignores the clicked view.
 */
object NavigateClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ParkRouter.openParkPassword()
    }
}
