package com.calnovan.hio.ui.disk

import android.view.View

/**
 * Click listener for the download action.
 * State 3 resets the screen orientation, every other state starts the download.
 */
internal class FileDetailActionListener(private val activity: FileDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (FileDetailActivity.getDownloadState(activity)) {
            3 -> {
                activity.resetScreenOrientation()
            }
            else -> {
                FileDetailActivity.startDownloadAction(activity)
            }
        }
    }
}
