/*
 * Shared, stateless dialog button handler that only dismisses; a null dialog is ignored.
 */
package com.calnovan.park.xinzhou.ui

import android.content.DialogInterface

internal object DialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
