/*
 * On long press, starts dragging a grid entry when the activity is editing and the entry has type
 * 1 and category 3. Taps do nothing.
 */
package com.calnovan.hio.ui.work

import android.support.v7.widget.RecyclerView

/**
 * @describe 设置拖曳条目的拖动事件
 */

class WorkItemTouchCallback(private val activity: WorkCommonAppActivity, recyclerView: RecyclerView) : RecyclerItemClickListener(recyclerView) {
    override fun onItemLongPress(vh: RecyclerView.ViewHolder) {
        val position = vh.layoutPosition
        // layoutPosition indexes applications directly, so the grid must show that list in the
        // same order.
        val appInfo = activity.applications[position]
        if (appInfo.type == 1 && appInfo.category == 3 && activity.editing)
            activity.itemTouchHelper.startDrag(vh)
    }

    override fun onItemClick(vh: RecyclerView.ViewHolder) {

    }

}
