/*
 * Makes the schedule-create layout focusable whenever the attached view is clicked.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import android.widget.RelativeLayout
import com.calnovan.hio.R

class FocusClickListener(private val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both flags are set so the layout can take focus from touch as well as from keys.
        activity.findViewById<RelativeLayout>(R.id.mScheduleCreateLayout).isFocusable = true
        activity.findViewById<RelativeLayout>(R.id.mScheduleCreateLayout).isFocusableInTouchMode = true
    }
}
