/*
 * Closes the detail activity on click, returning to whatever screen lies beneath it.
 */
package com.calnovan.park.xinzhou.download

import android.view.View

internal class DetailFinishClickListener internal constructor(private val activity: DownloadFileDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
