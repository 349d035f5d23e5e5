/*
 * Dialog choice handler for the business-card screen: option index 0 inserts a new contact, and
 * any other index goes to insert-or-edit.
 */
package com.calnovan.hio.ui.scan

import android.content.DialogInterface

/**
 * 弹窗点击事件
 */
internal class CardDialogClickListener(private val activity: BusiNessCardActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which != 0) {
            activity.insertOrEditContactFrom(activity)
        } else {
            activity.insertContactFrom(activity)
        }
    }

}
