/*
 * Takes the name typed in the rename dialog opened by CloudMoreListener. A non-empty name goes to
 * CloudActivity's presenter for that content and a loading state follows; an empty name only shows
 * a prompt toast.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class CloudRenameListener(val activity: CloudMoreListener) : DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {
    override fun addNewFileComplete(strFileName: String) {
        if (strFileName.length > 0) {
            // The sid may be null here when the content itself is null.
            activity.cloudActivity.getPresenter().renameFile(strFileName, activity?.content?.sid)
            activity.cloudActivity.showLoading()
        } else {
            activity.cloudActivity.showToast(activity.cloudActivity.getString(R.string.disk_input_file_name))
        }
    }
}
