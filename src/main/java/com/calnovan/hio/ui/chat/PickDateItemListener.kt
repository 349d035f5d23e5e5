/*
 * Handles a tap on a date cell. Only dates with a positive serverTime, or marked today, respond:
 * the selection moves there, the adapter refreshes, and ChatActivity opens at that serverTime.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.pickdate.OnPickItemListener

class PickDateItemListener(private val activity: FindByDateActivity) : OnPickItemListener {
    override fun onItemClick(position: Int) {
        val model = activity.dates[position]
        val isOver = model.serverTime > 0
        val isToday = model.isToday
        // A date with serverTime 0 that is not today is ignored, and the old selection stays.
        if (isOver || isToday) {
            // Clearing every flag first keeps exactly one date selected.
            for (date in activity.dates) {
                date.isSelected = false
            }
            model.isSelected = true
            activity.adapter.notifyDataSetChanged()
            activity.startActivity(ChatActivity.createIntent(
                    activity, activity.cid, activity.chatType, model.serverTime
            ))
        }
    }
}
