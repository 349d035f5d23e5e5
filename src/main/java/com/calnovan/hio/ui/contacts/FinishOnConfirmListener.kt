/*
 * Confirm listener that finishes the edit-card activity once the dialog is confirmed.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class FinishOnConfirmListener(private val activity: EditBusinessCardOutsideContactActivity) :
        DialogSingleSelectFragment.OnConfirmItemClickListener {

    override fun onConfirmClick() {
        activity.finish()
    }
}
