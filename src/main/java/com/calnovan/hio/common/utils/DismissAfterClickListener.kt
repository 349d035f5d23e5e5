package com.calnovan.hio.common.utils

import android.support.v7.app.AlertDialog
import android.view.View

/**
 * Runs the caller's listener, if any, then closes the dialog.
 */
class DismissAfterClickListener(private val listener: View.OnClickListener?, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClick(v)
        dialog.dismiss()
    }
}

typealias DismissAfterClickWrapper = DismissAfterClickListener
