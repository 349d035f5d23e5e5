/*
 * Confirm action of a single-select dialog for a part-time position. It always removes the member
 * at index from the activity. Unless selectedOnly is set, it first records the position id in
 * selectedPositionIds.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.PartTimePosition
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class PositionConfirmListener(
        private val activity: OrgStuctureAddMemberActivity,
        private val selectedOnly: Boolean,
        private val index: Int,
        private val positionInfo: PartTimePosition) : DialogSingleSelectFragment.OnConfirmItemClickListener {

    override fun onConfirmClick() {
        if (selectedOnly) {
            activity.removeMemberAt(index)
        } else {
            // Ids already present are not added again, and a null positionId is added as an empty
            // string.
            if (!activity.selectedPositionIds.contains(positionInfo.positionId)) {
                activity.selectedPositionIds.add(positionInfo.positionId ?: "")
            }
            activity.removeMemberAt(index)
        }
    }
}
