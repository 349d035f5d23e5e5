/*
 * Starts a drag on long press, but only for items of type 1 while the activity is in edit mode.
 * Plain taps do nothing.
 */
package com.calnovan.hio.ui.work

import android.support.v7.widget.RecyclerView

class WorkBoardDragTouchListener(private val activity: WorkBoardSettingActivity, view: RecyclerView) : RecyclerItemClickListener(view) {

    override fun onItemLongPress(viewHolder: RecyclerView.ViewHolder) {
        val position = viewHolder.layoutPosition
        val item = activity.items[position]
        if (item.type == 1 && activity.editMode) {
            activity.itemTouchHelper.startDrag(viewHolder)
        }
    }

    override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {

    }
}
