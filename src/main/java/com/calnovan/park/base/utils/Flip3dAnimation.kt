/*
 * A view animation that rotates its target about the Y axis, from fromDegrees to toDegrees, around
 * the given pivot point. The camera's z-translation shrinks from depth to zero over the run, or
 * grows from zero to depth when reverse is true. initialize creates the Camera, and
 * applyTransformation then builds each frame's matrix from it.
 */
package com.calnovan.park.base.utils

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

class Flip3dAnimation(fromDegrees: Float, toDegrees: Float, centerX: Float, centerY: Float, private val depth: Float, private val reverse: Boolean) : Animation() {
    private val fromDegrees: Float = fromDegrees
    private val toDegrees: Float = toDegrees
    private val centerX: Float = centerX
    private val centerY: Float = centerY
    /**
     * This stays null until initialize runs; the ?. calls in applyTransformation skip the camera
     * work while it is null.
     */
    private var camera: Camera? = null

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val startDegrees = this.fromDegrees
        // This is linear interpolation: from 0 to 90 degrees at interpolatedTime 0.5 it gives 45.
        val degrees = startDegrees + (this.toDegrees - startDegrees) * interpolatedTime
        val pivotX = this.centerX
        val pivotY = this.centerY
        val camera = this.camera
        val matrix = t.matrix
        camera?.save()
        if (this.reverse) {
            // With reverse set, the depth grows from 0 at the start to depth at the end.
            camera?.translate(0f, 0f, this.depth * interpolatedTime)
        } else {
            camera?.translate(0f, 0f, this.depth * (1.0f - interpolatedTime))
        }
        camera?.rotateY(degrees)
        camera?.getMatrix(matrix)
        // restore undoes this frame's translate and rotate, so the next frame starts from the
        // saved camera state.
        camera?.restore()
        // Shifting the pivot to the origin before the rotation and back after it makes the view
        // turn about (centerX, centerY) rather than about its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY)
        matrix.postTranslate(pivotX, pivotY)
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        if (this.camera == null) {
            this.camera = Camera()
        }
    }
}
