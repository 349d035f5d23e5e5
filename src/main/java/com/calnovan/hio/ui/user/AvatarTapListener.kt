/*
 * Any tap on the zoomable photo closes its avatar activity, and the tap coordinates are ignored.
 */
package com.calnovan.hio.ui.user

import android.widget.ImageView
import com.github.chrisbanes.photoview.OnPhotoTapListener

internal class AvatarTapListener(private val activity: AvatarActivity) : OnPhotoTapListener {
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        activity.finish()
    }
}
