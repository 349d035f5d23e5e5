/*
 * Answers download list events. A refresh reloads company downloads when the activity has a tenant
 * id, and personal downloads from the default path otherwise. An updated mission opens its saved
 * file if that file exists on disk.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.DownloadItemMission
import java.io.File

class DownloadItemListener internal constructor(private val activity: DownloadActivity) :
    DiskDownloadAdapter2.ItemActionListener {
    override fun onRefreshNeeded() {
        if (DownloadActivity.getTendId(activity) != null) {
            activity.getPresenter().loadCompanyDownloads(DownloadActivity.getTendPath(activity))
        } else {
            // With no tenant id and no default path, the refresh does nothing.
            activity.getDefaultPath()?.let { activity.getPresenter().loadDownloads(it) }
        }
    }

    override fun onItemUpdated(tmp: DownloadItemMission) {
        val mission: Mission = tmp.mission
        // savePath and saveName are joined with no separator, so savePath must already end with
        // one: "/dl/" plus "a.pdf" gives "/dl/a.pdf".
        val path = java.lang.StringBuilder()
        path.append(mission.savePath)
        path.append(mission.saveName)
        val file = File(path.toString())
        if (file.exists()) {
            FileUtils.FileIconUtils.openFile(activity, path.toString())
        }
    }
}
