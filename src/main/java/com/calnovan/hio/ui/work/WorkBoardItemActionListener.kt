/*
 * Handles the board adapter's check, add, remove and settings actions by editing the activity's
 * item list in place and then refreshing the whole adapter. Shown and hidden items each keep their
 * own rising ids. An item that moves between the two groups takes the next id of the group it
 * joins.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkBoardSettingItem

class WorkBoardItemActionListener(private val activity: WorkBoardSettingActivity) : WorkBoardSettingAdapter.ItemActionListener {

    override fun onCheckChanged(checked: Boolean, appid: String) {
        activity.mPresenter.updateCheckState(checked, appid, activity.mTendID)
    }

    override fun onItemAdd(position: Int) {
        val workBoardSettingItem = activity.items[position]
        var max: WorkBoardSettingItem? = null
        // Finds the shown item with the largest id. For example, shown ids 0, 1 and 4 give max id
        // 4, so the added item gets id 5 and is placed right after that item.
        activity.items.filter { it.isShow }
                .forEach {
                    if (max == null) {
                        max = it
                    } else {
                        if (max!!.id < it.id) {
                            max = it
                        }
                    }
                }


        workBoardSettingItem.isShow = true
        activity.items.remove(workBoardSettingItem)
        if (max == null) {
            workBoardSettingItem.id = 0
            // With no shown items, the added item goes to index 1, just after the first entry.
            activity.items.add(1, workBoardSettingItem)
        } else {
            workBoardSettingItem.id = max?.id!! + 1
            // The index is looked up after the removal, so it already reflects the shortened list.
            val index = activity.items.indexOf(max)
            activity.items.add(index + 1, workBoardSettingItem)
        }
        activity.adapter.notifyDataSetChanged()
    }

    override fun onAppSettingClick() {
        activity.startActivity(WorkCommonAppActivity.createIntent(activity, activity.mTendID, activity.orgType))
    }


    override fun onItemRemove(position: Int) {
        val workBoardSettingItem = activity.items[position]
        var max: WorkBoardSettingItem? = null
        // Finds the largest id among hidden items, so the removed item is numbered after them.
        activity.items.filterNot { it.isShow }
                .forEach {
                    if (max == null) {
                        max = it
                    } else {
                        if (max!!.id < it.id) {
                            max = it
                        }
                    }
                }
        workBoardSettingItem.isShow = false
        activity.items.remove(workBoardSettingItem)
        if (max == null) {
            workBoardSettingItem.id = 0
        } else {
            workBoardSettingItem.id = max?.id!! + 1
        }
        // Removed items are always appended at the end of the list.
        activity.items.add(activity.items.size, workBoardSettingItem)
        activity.adapter.notifyDataSetChanged()
    }
}
