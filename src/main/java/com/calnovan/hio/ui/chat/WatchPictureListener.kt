/*
 * Maps zoom image gestures to WatchPictureActivity: a long press opens its dialog, a double tap
 * calls closeActivity, and a single tap finishes the activity directly.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.widget.zoomimage.ZoomImageListener

internal class WatchPictureListener constructor(private val activity: WatchPictureActivity) : ZoomImageListener {
    override fun onLongClick() {
        activity.showWatchDialog()
    }

    override fun onDoubleClick() {
        activity.closeActivity()
    }

    override fun onClick() {
        activity.finish()
    }
}
