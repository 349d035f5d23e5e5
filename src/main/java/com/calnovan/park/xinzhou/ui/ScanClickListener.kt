/*
 * Shared click handler that opens the scan page through ParkRouter.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

object ScanClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ParkRouter.openScanPage()
    }
}
