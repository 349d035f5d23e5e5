/*
 * Opens the checked download with FileIconUtils only when it is a mission item whose saved file
 * exists; any other case leaves the click without effect.
 */
package com.calnovan.hio.ui.disk

import android.text.TextUtils
import android.view.View
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.data.disk.DownloadItemMission
import java.io.File

internal class DownloadOpenClickListener(private val activity: DownloadActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = activity.items[activity.adapter.getCheckedPosition()]
        if (item is DownloadItemMission) {
            // The path is savePath joined directly to saveName, so savePath has to end with its
            // own separator.
            val path = item.mission.savePath + item.mission.saveName
            val fileName = item.mission.displayName
            // Opening is skipped when path is empty or names no existing file.
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                return
            }
            FileIconUtils.openFile(activity, path, fileName)
        }
    }

}
