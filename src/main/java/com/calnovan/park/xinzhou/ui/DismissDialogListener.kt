/*
 * Shared dialog button handler that only dismisses the dialog; a null dialog is ignored.
 */
package com.calnovan.park.xinzhou.ui

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()// 关闭弹出框
    }
}
