/*
 * Applies the creators chosen in the person filter dialog to the schedule screen. It then reloads
 * the list for the current date range.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.widget.dialog.DialogSchedulePersonFilterDialog

class ScheduleSelectedPersonListener(private val activity: ScheduleActivity) : DialogSchedulePersonFilterDialog.OnDialogSelectedItemComfirmListener {

    override fun onConfirmClick(list: List<CreatePersonIdDTO>) {
        // Both lists are cleared first, so the confirmed choice replaces any earlier selection
        // rather than adding to it.
        activity.createPersonIds.clear()
        activity.createPersonList.clear()
        // The ids are kept as strings, alongside the full DTOs.
        activity.createPersonIds.addAll(list.map { it.createPersonId.toString() })
        activity.createPersonList.addAll(list)

        LogUtils.log("result=" + list.toString())

        // Elements 0 and 1 of the activity's date range are used as begin and end. View id "2" is
        // passed, and the result goes to showSchedules.
        activity.presenter.loadScheduleResults(activity.tenantId,"2", DateUtils.getDateAt(activity.mDateRange,0)
                , DateUtils.getDateAt(activity.mDateRange,1), list)
        // The loading indicator is dismissed right after the request is sent, not when it
        // completes.
        activity.dismissLoading2()
    }
}
