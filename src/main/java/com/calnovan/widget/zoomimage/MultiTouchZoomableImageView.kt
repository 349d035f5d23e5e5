package com.calnovan.widget.zoomimage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/** The zoomable image that a two-finger pinch zooms in and out. */
class MultiTouchZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : BaseZoomableImageView(context, attrs) {

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        if (pinch.isInProgress) return true
        return super.onTouchEvent(event)
    }
}
