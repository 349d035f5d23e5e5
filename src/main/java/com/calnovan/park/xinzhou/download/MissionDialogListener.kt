package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.download.CustomMission

/**
 * Confirming the delete dialog of one mission deletes it with its file when the box is checked,
 * else only its history entry.
 */
internal class MissionDialogListener(private val activity: DownloadHistoryActivity,
                                     private val dialog: DeleteDownloadDialog,
                                     private val mission: CustomMission) : DeleteDownloadDialog.OnDeleteConfirmListener {
    override fun onConfirm(deleteFile: Boolean) {
        if (deleteFile) {
            activity.mPresenter.deleteMission(mission, true)
        } else {
            activity.deleteHistory(mission)
        }
        dialog.dismissAllowingStateLoss()
    }
}
