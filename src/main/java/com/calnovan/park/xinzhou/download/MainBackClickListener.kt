/*
 * Sends a click on the attached view to the activity's back handling.
 */
package com.calnovan.park.xinzhou.download

import android.app.Activity
import android.view.View

internal class MainBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
