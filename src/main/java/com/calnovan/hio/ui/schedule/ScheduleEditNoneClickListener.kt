/*
 * Shows a fixed localized toast on each tap and changes no schedule state.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.R

internal class ScheduleEditNoneClickListener(private val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val msg = activity.getString(R.string.schedule_edit_no)
        ScheduleEditActivity.showToastMessage(activity, msg)
    }
}
