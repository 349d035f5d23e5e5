/*
 * Handles the delete dialog's confirmation by asking the presenter to delete the mission file for
 * the current contract and child id, then dismissing the dialog.
 */
package com.calnovan.park.xinzhou.download

class DownloadConfirmCallback internal constructor(private val outer: DownloadDeleteClickListener, private val callback: DeleteDownloadDialog) : DeleteDownloadDialog.OnDeleteConfirmListener {

    override fun onConfirm(confirmed: Boolean) {
        val detail = outer.activity.contractsDetail
        if (detail != null) {
            outer.activity.presenter.deleteMissionFile(detail, outer.activity.childContractsId, confirmed)
            // Dismissal sits inside the null check, so the dialog stays open while no detail is
            // loaded. The state-loss variant avoids an IllegalStateException after the activity's
            // state is saved.
            callback.dismissAllowingStateLoss()
        }
    }
}
