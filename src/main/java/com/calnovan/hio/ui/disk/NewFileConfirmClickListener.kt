/*
 * On confirm, starts a move or copy of the activity's fileId into its current folder. The
 * presenter call is chosen from sourceDiskType and actionType.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class NewFileConfirmClickListener(private val activity: CloudNewFileActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        // copyFrom is 2 when diskType is 1, and 1 for any other diskType.
        val copyFrom = if (activity.diskType == 1) 2
        else 1
        // The folder id "root" is sent as an empty path; any other id is sent unchanged.
        val tmpPath = if(activity.currentId == "root") "" else activity.currentId

        // For example, sourceDiskType 1003 with actionType 1001 calls copyCompanyFile. Only the
        // 1003 calls also pass sourceTendId. Values that match no branch do nothing.
        when (activity.sourceDiskType) {
            1003 -> {
                when (activity.actionType) {
                    1000 -> CloudNewFileActivity.getPresenterOf(activity).moveCompanyFile(activity.fileId, tmpPath,copyFrom ,
                            activity.tendId, activity.sourceTendId)

                    1001 -> CloudNewFileActivity.getPresenterOf(activity).copyCompanyFile(activity.fileId, tmpPath, copyFrom,
                            activity.tendId, activity.sourceTendId)
                }
            }

            10002 -> {
                when (activity.actionType) {
                    1000 -> CloudNewFileActivity.getPresenterOf(activity).moveCloudFile(activity.fileId, tmpPath, copyFrom,
                            activity.tendId)

                    1001 -> CloudNewFileActivity.getPresenterOf(activity).copyCloudFile(activity.fileId, tmpPath,
                            copyFrom,
                            activity.tendId)
                }
            }
        }
    }

}
