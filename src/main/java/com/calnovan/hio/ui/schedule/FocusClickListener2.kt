/*
 * On click, lets mScheduleCreateLayout take focus; isFocusableInTouchMode is set as well, since
 * isFocusable alone does not let a view gain focus from touch.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import android.widget.LinearLayout

import com.calnovan.hio.R

class FocusClickListener2(private val activity: ScheduleCreateActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            findViewById<LinearLayout>(R.id.mScheduleCreateLayout).isFocusable = true
            findViewById<LinearLayout>(R.id.mScheduleCreateLayout).isFocusableInTouchMode = true
        }
    }
}
