/*
 * A single shared dialog button listener that only dismisses the dialog.
 */
package com.calnovan.hio.ui.disk

import android.content.DialogInterface

internal object NoopCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
