/*
 * Opens the delete-choice dialog for the schedule being edited and hands the user's choice to
 * ScheduleDeleteItemListener, which sends the delete.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.widget.dialog.DialogScheduleDetialDeleteFragment

/**
 * activity is a public val so that ScheduleDeleteItemListener can reach it.
 */
internal class ScheduleDeleteClickListener(val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val instance = DialogScheduleDetialDeleteFragment.createInstance()
        instance.setOnChooseListener(ScheduleDeleteItemListener(this))
        instance.show(activity.supportFragmentManager, "delete")
    }
}
