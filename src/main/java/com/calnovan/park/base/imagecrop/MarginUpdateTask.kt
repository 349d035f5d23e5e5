/*
 * Runnable that sets a side margin on the crop activity's overlay view, when that view exists, and
 * then asks the root layout to lay out again.
 */
package com.calnovan.park.base.imagecrop

import android.view.View

import com.calnovan.park.base.R

class MarginUpdateTask(private val activity: PhotoCropActivity, private val margin: Int) : Runnable {

    override fun run() {
        PhotoCropActivity.getCropOverlayView(activity)?.setMarginSide(margin)
        activity.findViewById<View>(R.id.root_layout).requestLayout()
    }
}
