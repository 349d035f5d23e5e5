package com.calnovan.hio.ui.disk

import android.view.View

/**
 * Click listener for the download action.
 * Starts the download unless the download state is 4.
 */
internal class ActionClickListener(private val activity: CloudFileViewActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (activity.downloadState) {
            4 -> {
                return
            }
            else -> {
                activity.startDownloadOf()
            }
        }
    }
}
