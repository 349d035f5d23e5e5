/*
 * Forwards a row click to the view holder's click handler, along with the item bound to that row.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.data.schedule.ScheduleItem

internal class ScheduleItemClickListener(private val action: ScheduleItemAdapter.ScheduleItemViewHolder, private val item: ScheduleItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.clickListener(item)
    }
}
