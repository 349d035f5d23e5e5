/*
 * Routes taps in the cloud activity. fileType 0 opens the folder detail. Any other file opens
 * through openFileInPick when the activity's open mode is 100, and through openFolder otherwise.
 * Items that are not a CloudContent are ignored.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent

class CloudItemTypeListener internal constructor(private val activity: CloudActivity) : ItemSelectCallback {
    override fun <T> onItemSelected(t: T) {
        when(t) {
            is CloudContent -> {
                if (t.fileType == 0) { // 当前的 item 是文件夹
                    activity.openFolderDetail(t)
                } else { // 当前的文件不是文件夹的情况下
                    if(CloudActivity.getOpenMode(activity) == 100) {
                        activity.openFileInPick(t)
                    } else {
                        activity.openFolder(t)
                    }
                }
            }
        }
    }

}
