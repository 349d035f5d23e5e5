package com.calnovan.hio.common.utils

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View

/**
 * Closes the call dialog and opens the dialer with the number.
 */
class CallNumberClickListener(private val dialog: AlertDialog, private val number: String?, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        number?.let { ClipboardUtils.dialPhone(context, it) }
    }
}

/** The office-number row of the call dialog works the same way. */
typealias CallDialogClickListener = CallNumberClickListener
