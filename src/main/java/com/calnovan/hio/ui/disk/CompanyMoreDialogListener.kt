/*
 * Handles the actions of the company disk's more-options dialog for one list entry. copy and
 * addAttention forward to the presenter's getCurrentFileIsExists with flags 8 and 4. Rename opens
 * a name dialog, and RenameDialogListener sends the entered name back as flag 3.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.widget.dialog.DialogCloudMoreFragment
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class CompanyMoreDialogListener(val activity: CompanyCloudsActivity, val list: RootPageList?, val position: Int?) : DialogCloudMoreFragment.OnAttentionDialogListenser {

    override fun copy() {
        list?.run {
            // Nothing happens if the list entry or its sid is null.
            sid?.let {
                activity.presenter.getCurrentFileIsExists(it, this, 8)
            }
        }
    }

    override fun addAttention() {
        list?.run {
            sid?.let {
                activity.presenter.getCurrentFileIsExists(it, this, 4)
            }
        }
    }

    override fun addRename() {
        val name = list?.fileFullName.toString()
        val title = activity.getString(R.string.disk_company_disk_rename)
        // A null position falls back to 1 as the dialog's third argument.
        DialogCloudNewFileFragment.createInstance(name, title, position ?: 1).apply {
            setOnDiskNewFileDialogListenser(RenameDialogListener(this@CompanyMoreDialogListener))
            show(this@CompanyMoreDialogListener.activity.supportFragmentManager, "rename")
        }
    }
}
