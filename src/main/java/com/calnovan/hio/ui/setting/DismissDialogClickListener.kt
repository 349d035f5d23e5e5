/*
 * Closes the given AlertDialog when its view is tapped; the tapped view may be null and is not
 * used.
 */
package com.calnovan.hio.ui.setting

import android.support.v7.app.AlertDialog
import android.view.View

class DismissDialogClickListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.run {
            dismiss()
        }
    }
}
