/*
 * Handles a download list row action: if a file exists at the path it is opened, otherwise the
 * activity shows a toast.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils.FileIconUtils
import java.io.File

class UploadPathListener(private val activity: UploadListActivity) : DiskDownloadAdapter.ItemListener {
    override fun onItemAction(path: String) {
        if (File(path).exists()) {
            FileIconUtils.openFile(activity, path)
        } else {
            activity.showToast2(activity.getString(R.string.disk_download_file))
        }
    }
}
