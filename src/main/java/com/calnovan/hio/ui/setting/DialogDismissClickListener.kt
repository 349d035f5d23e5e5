/*
 * Wraps a click listener so that the wrapped handler runs first and the dialog is dismissed
 * afterwards; with a null handler, the click only dismisses.
 */
package com.calnovan.hio.ui.setting

import android.support.v7.app.AlertDialog
import android.view.View

internal class DialogDismissClickListener(private val clickListener: View.OnClickListener?,
                                          private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        clickListener?.onClick(view)
        dialog.dismiss()
    }
}
