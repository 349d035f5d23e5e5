package com.calnovan.widget.zoomimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

/**
 * An image fitted to the view that a drag moves once it is zoomed; taps go to the listener. While
 * the image is zoomed the enclosing pager does not take the drag.
 */
open class BaseZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ImageView(context, attrs) {

    protected val drawMatrix = Matrix()
    protected var scale = 1f
    private var viewPager: ViewPager? = null
    private var listener: ZoomImageListener? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener?.onDoubleClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            listener?.onLongClick()
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= 1f) return false
            drawMatrix.postTranslate(-dx, -dy)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager = pager
    }

    fun setImageGestureListener(gestureListener: ZoomImageListener?) {
        listener = gestureListener
    }

    /** The bitmap last set, e.g. for saving it; null once cleared. */
    var imageBitmap: Bitmap? = null
        private set

    override fun setImageBitmap(bm: Bitmap?) {
        imageBitmap = bm
        super.setImageBitmap(bm)
        fitToView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToView()
    }

    /** Centres the image at the largest size that fits the view and resets the zoom. */
    protected fun fitToView() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        scale = 1f
        drawMatrix.setRectToRect(RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        applyMatrix()
    }

    /** Multiplies the zoom by factor around (fx, fy), kept between 1x and 4x. */
    protected fun zoomBy(factor: Float, fx: Float, fy: Float) {
        val target = (scale * factor).coerceIn(1f, 4f)
        if (target == 1f) {
            fitToView()
            return
        }
        drawMatrix.postScale(target / scale, target / scale, fx, fy)
        scale = target
        applyMatrix()
    }

    protected fun applyMatrix() {
        imageMatrix = drawMatrix
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewPager?.requestDisallowInterceptTouchEvent(scale > 1f)
        return gestures.onTouchEvent(event)
    }

    /** Drops the image and its zoom, e.g. when its page leaves the pager. */
    fun clear() {
        setImageDrawable(null)
        imageBitmap = null
        scale = 1f
        drawMatrix.reset()
    }
}
