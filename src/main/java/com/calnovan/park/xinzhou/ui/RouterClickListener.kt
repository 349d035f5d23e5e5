/*
 * Click handler that opens account settings through ParkRouter, ignoring the clicked view.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object RouterClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ParkRouter.openAccountSetting()
    }
}
