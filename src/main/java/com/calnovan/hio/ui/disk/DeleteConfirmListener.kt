/*
 * The positive button of the delete confirmation: it passes the mission url to
 * DownloadActivity.forward from the owner's activity, then closes the dialog.
 */
package com.calnovan.hio.ui.disk

import android.content.DialogInterface

internal class DeleteConfirmListener(
    private val owner: DownloadDeleteClickListener, private val url: String
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        DownloadActivity.forward(owner.activity, url)
        di.dismiss()
    }
}
