/*
 * Opens the search page when the view is clicked.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal object RouterHomeClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ParkRouter.openSearch()
    }

}
