/*
 * When the delete dialog is confirmed, asks the owning listener's activity presenter to delete the
 * worker with that activity's companyInfo.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class EditBusinessCardConfirmListener(private val owner: DeleteContactClickListener) :
    DialogSingleSelectFragment.OnConfirmItemClickListener {

    override fun onConfirmClick() {
        owner.activity.presenterOf
            .deleteWorker(owner.activity.companyInfo)
    }
}
