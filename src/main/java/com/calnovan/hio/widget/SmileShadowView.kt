package com.calnovan.hio.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.calnovan.hio.R

/**
 * Halo behind the voice assistant's face while it listens: a ring pulses while the animation
 * runs and grows with the input volume (0 to 100 percent).
 */
class SmileShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var volumePercent = 0
    private var pulse = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.app_blue)
        style = Paint.Style.FILL
    }

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            pulse = it.animatedValue as Float
            invalidate()
        }
    }

    fun setVolume(percent: Int) {
        volumePercent = percent.coerceIn(0, 100)
        invalidate()
    }

    fun startAnim() {
        if (!animator.isStarted) animator.start()
    }

    fun stopAnim() {
        animator.cancel()
        pulse = 0f
        invalidate()
    }

    fun onPause() {
        if (animator.isRunning) animator.pause()
    }

    fun onResume() {
        if (animator.isPaused) animator.resume()
    }

    fun release() {
        animator.removeAllUpdateListeners()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxRadius = Math.min(width, height) / 2f
        val base = maxRadius * (0.55f + 0.35f * volumePercent / 100f)
        paint.alpha = (90 * (1 - pulse)).toInt()
        canvas.drawCircle(width / 2f, height / 2f, base + (maxRadius - base) * pulse, paint)
        paint.alpha = 60
        canvas.drawCircle(width / 2f, height / 2f, base, paint)
    }
}
