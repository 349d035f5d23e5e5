/*
 * Confirming the single-select dialog asks the owner activity's presenter to delete the friend
 * whose id comes from myInfo, which may be null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

internal class BusinessCardConfirmListener(
    private val owner: BusinessCardDeleteListener
) :  DialogSingleSelectFragment.OnConfirmItemClickListener {

    override fun onConfirmClick() {
        owner.activity.presenterOf.deleteFriend2(owner.activity.myInfo?.mId)
    }
}
