/*
 * Long-press handler for the org-structure list that starts a drag reorder of either departments
 * (item type 1) or members (item type 4). A drag starts only when the user is a manager, the
 * screen is in manage mode and the list holds more than one item of the pressed type. Starting a
 * drag records which type is being dragged, disables member clicks and sets isDataLoaded on the
 * activity. Plain clicks do nothing.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import com.calnovan.hio.ui.work.RecyclerItemClickListener

class OrgStructureDragCallback(
    private val activity: OrgStructureActivity,
    view: RecyclerView
) : RecyclerItemClickListener(view) {
    override fun onItemClick(vh: RecyclerView.ViewHolder) {
    }

    override fun onItemLongPress(vh: RecyclerView.ViewHolder) {
        // The layout position indexes orgItems directly, so the adapter's rows must match orgItems
        // one to one.
        val index = vh.layoutPosition
        val item = activity.orgItems[index]
        val departmentMembers = activity.orgItems.filter { it.getItemType() == 1 }
        val innerMembers = activity.orgItems.filter { it.getItemType() == 4 }
        // For example, with three type-4 items a long press on one starts a drag, but with a
        // single type-4 item it does nothing because there is nothing to reorder.
        if (item.getItemType() == 4 && activity.isManager && activity.isManageMode && innerMembers.size > 1) {
            activity.mItemTouchHelper.startDrag(vh)
            activity.orgType = 4
            activity.isMemberClickDisabled = true
            activity.isDataLoaded = true
        }
        // An item has only one type, so at most one of these two branches runs.
        if (item.getItemType() == 1 && activity.isManager && activity.isManageMode && departmentMembers.size > 1) {
            activity.mItemTouchHelper.startDrag(vh)
            activity.orgType = 1
            activity.isMemberClickDisabled = true
            activity.isDataLoaded = true
        }
    }
}
