/*
 * Sends the name entered in the rename dialog to the presenter as action flag 3, but only when the
 * owner's list entry and its sid are both non-null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class RenameDialogListener(private val owner: CompanyMoreDialogListener) : DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {

    override fun addNewFileComplete(strFileName: String) {
        owner.list?.run {
            sid?.let {
                owner.activity.presenter.getCurrentFileIsExists(it, this, 3, strFileName)
            }
        }
    }
}
