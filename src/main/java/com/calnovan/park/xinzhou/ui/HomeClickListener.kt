/*
 * A singleton click listener: a click on any view it is set on opens the mobile update route.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object HomeClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ParkRouter.openUpdateMobile()
    }

}
