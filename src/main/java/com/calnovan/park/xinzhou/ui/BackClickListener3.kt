/*
 * Any click on the bound view runs the community selection screen's back handling.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class BackClickListener3(private val activity: CommunitySelectActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
