/*
 * Handles the delete action on the download screen. It reads the adapter's checked position and,
 * if that item is a download mission, shows a confirmation dialog that names the file. Confirming
 * goes to DeleteConfirmListener with the mission url, and cancelling only dismisses the dialog.
 */
package com.calnovan.hio.ui.disk

import android.app.AlertDialog
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.DownloadItemMission

internal class DownloadDeleteClickListener constructor(val activity: DownloadActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The checked position is used directly as an index into activity.items, so it must be in
        // range when the button is tapped. Items that are not a DownloadItemMission open no
        // dialog.
        val index: Int = activity.adapter.getCheckedPosition()
        val tmp: DownloadItem = activity.items[index]
        if (tmp is DownloadItemMission) {
            val mission: DownloadItemMission = tmp
            val url: String = mission.mission.url
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(
                activity.getString(
                    R.string.disk_sure_delete_file,
                    mission.mission.displayName
                )
            )
                .setPositiveButton(
                    activity.getString(R.string.disk_file_yes),
                    DeleteConfirmListener(this@DownloadDeleteClickListener, url)
                )
                .setNegativeButton(activity.getString(R.string.disk_file_no), NoopCancelListener)
            builder.create().show()
        }
    }
}
