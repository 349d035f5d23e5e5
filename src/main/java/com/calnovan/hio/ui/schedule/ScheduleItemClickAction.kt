/*
 * Routes a tapped schedule-list entry to the matching screen, based on the entry's type code.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.data.schedule.ScheduleItem
import com.calnovan.hio.data.schedule.ScheduleItemData
import com.calnovan.hio.ui.home.BrowserActivity

internal class ScheduleItemClickAction(private val activity: ScheduleActivity) : (ScheduleItem) -> Unit {

    override fun invoke(item: ScheduleItem) {
        handleItemClick(item)
    }

    /**
     * Only ScheduleItemData entries react. Other items, such as spacers, and any type other than
     * the two handled below, do nothing.
     */
    fun handleItemClick(item: ScheduleItem){
        val data:ScheduleItemData
        if (item is ScheduleItemData) {
            data = item
            // Type 3 opens the schedule editor, type 5 opens the task details page.
            when (data.type) {
                3 -> activity.startActivity(ScheduleEditActivity.createIntent(activity,item.id,activity.tenantId,activity.orgId,
                        0,data.beginTime,data.endTime))
                // The web address is built from the item id and the task-details path, then passed
                // through CipherUtils.Codec.encode before it reaches the browser screen.
                5 -> activity.startActivity(BrowserActivity.IntentFactory.createIntent(
                        activity, CipherUtils.Codec.encode(activity.buildWebUrl(item.id, "/mobiledist/#/m_n_task/m_details_task/"))))
            }
        }
    }
}
