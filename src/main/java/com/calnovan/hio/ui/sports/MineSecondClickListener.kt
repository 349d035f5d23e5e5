/*
 * Forwards any click to the activity's dispatchCoverClick.
 */
package com.calnovan.hio.ui.sports

import android.view.View

class MineSecondClickListener(private val activity: SportsMineActivity)
    : View.OnClickListener {

    override fun onClick(v: View) {
        activity.dispatchCoverClick()
    }
}
