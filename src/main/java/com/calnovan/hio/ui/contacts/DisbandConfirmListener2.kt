/*
 * Confirm handler that calls disbandCompany on the activity held by the given
 * DisbandClickListener.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class DisbandConfirmListener2(
        private val activity: DisbandClickListener
) : DialogSingleSelectFragment.OnConfirmItemClickListener {
    override fun onConfirmClick() {
        activity.activity.disbandCompany()
    }
}
