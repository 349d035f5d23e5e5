/*
 * Sends any click on the attached view to the activity's save handler.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class InfoEditClickListener(private val activity: InfoEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onSaveClick()
    }
}
