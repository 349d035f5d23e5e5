/*
 * Calls goBack on the new-file activity each time the submit view is clicked.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class SubmitClickListener(private val activity: CloudNewFileActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.goBack()
    }
}
