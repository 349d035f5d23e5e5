/*
 * Handles the name typed into the new-folder dialog. A non-empty name shows loading and asks the
 * presenter to create a folder under the current id: page type 0 uses createNewFileDirectory, and
 * type 1 uses createFolder with the user id and tendId. An empty name only shows a prompt.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class NewFileDialogListener internal constructor(private val holder: NewFileClickListener) : DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {
    override fun addNewFileComplete(strFileName: String) {
        if (strFileName.isNotEmpty()) {
            holder.activity.showLoading()
            when (holder.activity.getPageType()) {
                0 -> holder.activity.getPresenter().createNewFileDirectory(strFileName, holder.activity.getCurrentId())
                1 -> holder.activity.getPresenter().createFolder(holder.activity.getUid(), strFileName, holder.activity.getTendId(), holder.activity.getCurrentId())
            }
        } else {
            holder.activity.showToast(holder.activity.getString(R.string.disk_input_file_name))
        }
    }
}
