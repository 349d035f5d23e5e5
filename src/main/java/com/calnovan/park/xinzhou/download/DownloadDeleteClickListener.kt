/*
 * Click handler that confirms before deleting a download. Each click builds a new
 * DeleteDownloadDialog titled from a string resource, attaches a DownloadConfirmCallback that
 * holds this listener and the dialog, and shows the dialog through the activity's support fragment
 * manager.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.view.View

/**
 * @title 删除文件回调。
 */
internal class DownloadDeleteClickListener(
        internal val activity: DownloadFileDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val title = activity.resources.getString(R.string.download_delete_item_download_title)
        val confirmDialog = DeleteDownloadDialog.newInstance(title)
        confirmDialog.setListener(DownloadConfirmCallback(this, confirmDialog))
        confirmDialog.show(activity.supportFragmentManager, "")
    }
}
