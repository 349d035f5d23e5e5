/*
 * Glide target that stretches a loaded drawable to the full screen width and scales the image
 * view's height to keep the drawable's aspect ratio, then displays it.
 */
package com.calnovan.park.xinzhou.download

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class DrawableSizeTarget internal constructor(private val adapter: DownloadFileDetailActivity.ImageAdapter, private val imageView: ImageView) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val width = resource.intrinsicWidth
        val height = resource.intrinsicHeight


        val metrics = DisplayMetrics()
        val windowManager = adapter.activity.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getMetrics(metrics)
        // 获取屏幕的宽
        val displayWidth = metrics.widthPixels

        // Integer math that multiplies first to keep precision. A 500x1000 drawable on a
        // 1080-pixel screen gives 1080*1000/500 = 2160. An intrinsic width of 0 throws
        // ArithmeticException.
        val scaleHeight = displayWidth * height / width
        val params = imageView.layoutParams
        params.width = displayWidth
        params.height = scaleHeight
        imageView.layoutParams = params

        imageView.setImageDrawable(resource)
    }


}
