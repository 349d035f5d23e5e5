package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

/**
 * Confirmation dialogs of the disk screens.
 */
object DialogUtils {

    /** The two buttons of a confirmation dialog. */
    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    /** Shows message with the confirming button (positiveText) on the right and the cancelling one on the left. */
    fun showMessageWithRightMovePosition(
        context: Context,
        message: String,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        positiveText: Int,
        negativeText: Int
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText, positive)
            .setNegativeButton(negativeText, negative)
            .show()
    }
}
