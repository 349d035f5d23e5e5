/*
 * Dialog button handler that closes the activity held by the permission-denied action.
 */
package com.calnovan.hio.ui.scan

import android.content.DialogInterface

internal class FinishDialogListener(private val host: PermissionDeniedAction) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.activity.finish()
    }
}
