/*
 * Forwards a click on the detail screen to the activity's contract sharing action.
 */
package com.calnovan.park.xinzhou.download

import android.view.View

internal class DetailEditClickListener internal constructor(private val activity: DownloadFileDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.shareContract()
    }
}
