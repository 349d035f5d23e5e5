/*
 * Scales ViewPager pages linearly from full size at the center down to minScale one page away, and
 * holds that minimum beyond.
 */
package com.calnovan.hio.ui.nework

import android.support.v4.view.ViewPager
import android.view.View

class ZoomPageTransformer : ViewPager.PageTransformer {
  override fun transformPage(view: View, position: Float) {
    when {
      position < -1 -> {
        view.scaleX =
            minScale
        view.scaleY =
            minScale
      }
      position <= 1 -> {
        // Example: position -0.5 gives 0.95 + 0.5 * 0.05 = 0.975, and 0.5 gives the same, so
        // scaling is symmetric around the center.
        val tempScale =
            if (position < 0) minScale + (1 + position) * (maxScale - minScale) else minScale + (1 - position) * (maxScale - minScale)
        view.scaleX = tempScale
        // The shift points toward the center page, and position 0 leaves translationX untouched.
        if (position > 0) {
          // 这是为了调整两个page之间的间距
          view.translationX = -tempScale * 2
        } else if (position < 0) {
          // 这是为了调整两个page之间的间距
          view.translationX = tempScale * 2
        }
        view.scaleY =
            tempScale
      }
      else -> {
        view.scaleX =
            minScale
        view.scaleY =
            minScale
      }
    }
  }

  companion object {
    /**
     * Held in the companion, so these values are shared by every instance.
     */
    private var maxScale = 1.0f
    private var minScale = 0.95f
  }
}
