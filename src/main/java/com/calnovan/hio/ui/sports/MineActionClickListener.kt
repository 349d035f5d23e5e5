/*
 * Forwards any click to the activity's dispatchToggleChart.
 */
package com.calnovan.hio.ui.sports

import android.view.View

class MineActionClickListener(private val activity: SportsMineActivity)
    : View.OnClickListener {

    override fun onClick(v: View) {
        activity.dispatchToggleChart()
    }
}
