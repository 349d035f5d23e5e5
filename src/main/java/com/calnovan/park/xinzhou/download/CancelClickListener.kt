/*
 * Dismisses the delete dialog on click, even after its state was saved.
 */
package com.calnovan.park.xinzhou.download

import android.view.View

class CancelClickListener(private val dialog: DeleteDownloadDialog) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
