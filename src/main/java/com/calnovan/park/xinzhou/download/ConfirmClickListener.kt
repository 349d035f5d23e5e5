/*
 * On click, passes the checkbox's current checked state to the dialog's confirm listener; does
 * nothing if no listener is set, and does not dismiss the dialog itself.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import android.widget.CheckBox

class ConfirmClickListener(private val dialog: DeleteDownloadDialog, private val checkBox: CheckBox) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onConfirm(checkBox.isChecked)
    }
}
