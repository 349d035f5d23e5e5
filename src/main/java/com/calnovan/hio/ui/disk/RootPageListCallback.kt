/*
 * Handles selection of a root entry in CompanyCloudsActivity; items that are not RootPageList are
 * ignored. Entries with fileType 0 or 3 open a file screen for that entry. Other entries go to
 * requestDownloadFor when cloudType is 100, or otherwise to the presenter's existence check with
 * argument 6.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.RootPageList

class RootPageListCallback internal constructor(
    private val activity: com.calnovan.hio.ui.disk.CompanyCloudsActivity
) : ItemSelectCallback {
    override fun <T> onItemSelected(item: T) {
        if (item is RootPageList) {
            if (item.fileType == 0 || item.fileType == 3) {
                activity.startActivity(CompanyCloudsActivity.createFileIntent(
                    activity, item.sid, item.fileName, 1,
                    CompanyCloudsActivity.getTendId(activity),
                    cloudType = CompanyCloudsActivity.getCloudType(activity)
                ))
                // Example: fileType 3 with cloudType 100 opens the file screen and then finishes
                // this activity.
                if (CompanyCloudsActivity.getCloudType(activity) == 100) {
                    activity.finish()
                }
                return
            }
            if (CompanyCloudsActivity.getCloudType(activity) == 100) {
                CompanyCloudsActivity.requestDownloadFor(activity, item)
                return
            }
            // A null sid becomes an empty string before the check.
            CompanyCloudsActivity.getPresenter(activity).getCurrentFileIsExists(
                item.sid.orEmpty(), item, 6
            )
        }
    }
}
