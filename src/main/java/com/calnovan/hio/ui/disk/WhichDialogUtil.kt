package com.calnovan.hio.ui.disk

import android.content.Context
import android.support.v7.app.AlertDialog
import com.calnovan.hio.R

/**
 * Builds a confirmation dialog: a header text, then confirm and cancel buttons reported to the
 * bottom listener.
 */
class WhichDialogUtil {

    private var context: Context? = null
    private var headerText: String = ""
    private var listener: DialogUtils.OnClickBottomListener? = null

    fun init(context: Context): WhichDialogUtil {
        this.context = context
        return this
    }

    fun setHeaderText(text: String): WhichDialogUtil {
        headerText = text
        return this
    }

    fun setOnClickBottomListener(listener: DialogUtils.OnClickBottomListener): WhichDialogUtil {
        this.listener = listener
        return this
    }

    /** init must have been called first. */
    fun build(): AlertDialog {
        return AlertDialog.Builder(context ?: throw IllegalStateException("init(context) first"))
            .setMessage(headerText)
            .setPositiveButton(R.string.app_ensure) { _, _ -> listener?.onPositiveClick() }
            .setNegativeButton(R.string.disk_common_cancel) { _, _ -> listener?.onNegativeClick() }
            .create()
    }
}
