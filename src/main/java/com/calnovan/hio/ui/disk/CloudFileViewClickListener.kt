/*
 * Click handler that ignores the clicked view and only starts contact selection on
 * CloudFileViewActivity.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class CloudFileViewClickListener(private val activity: CloudFileViewActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.startContactSelect()
    }

}
