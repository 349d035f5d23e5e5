package com.calnovan.park.xinzhou.ui

import android.view.View

/**
 * Click listener that runs the activity's back-press handling, whichever view was clicked.
 */
class CommunitySelectBackListener(private val activity: CommunitySelectActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
