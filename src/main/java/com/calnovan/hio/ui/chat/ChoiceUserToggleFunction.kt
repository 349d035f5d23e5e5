/*
 * Flips a user item between checked and normal, then updates the choosing activity by item type:
 * type 2 passes its new state to setAllCheckStatus, type 0 calls updateSelectAllState. Any other
 * type only flips its own state. In every case the adapter is redrawn and the next button updated
 * afterwards.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.hio.data.msg.constant.SelectorEnum

class ChoiceUserToggleFunction(val activity: ChoiceUserActivity) : (FlowUserItem) -> Unit {
    
    fun toggleCheck(item: FlowUserItem) {
        if (item.checkStatus == SelectorEnum.CHECKED.value) {
            item.checkStatus = SelectorEnum.NORMAL.value
        } else {
            item.checkStatus = SelectorEnum.CHECKED.value
        }
        
        if (item.itemType == 2) {
            activity.setAllCheckStatus(item.checkStatus)
        } else if (item.itemType == 0) {
            activity.updateSelectAllState()
        }
        activity.mAdapter.notifyDataSetChanged()
        activity.updateNextButton()
    }
    
    override fun invoke(item: FlowUserItem) = toggleCheck(item)
}
