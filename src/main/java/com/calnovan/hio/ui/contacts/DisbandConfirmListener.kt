/*
 * When the disband dialog is confirmed, this listener reaches the settings activity through the
 * click listener and opens its password dialog.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

/**
 * 解散公司确认监听
 *
 */
internal class DisbandConfirmListener(private val listener: CompanyInfoClickListener) :
        DialogSingleSelectFragment.OnConfirmItemClickListener {

    override fun onConfirmClick() {
        listener.activity.invokeShowPasswordDialog()
    }

}
