package com.calnovan.park.xinzhou.download

/**
 * Confirming the clear-all dialog deletes every listed mission, with their files when the box is
 * checked.
 */
internal class ChildDialogListener(private val activity: DownloadHistoryActivity,
                                   private val dialog: DeleteDownloadDialog) : DeleteDownloadDialog.OnDeleteConfirmListener {
    override fun onConfirm(deleteFile: Boolean) {
        activity.mPresenter.deleteMissions(ArrayList(activity.histories), deleteFile)
        dialog.dismissAllowingStateLoss()
    }
}
