/*
 * On each animation frame it stores the animated value as stepTextY and invalidates the view to
 * redraw.
 */
package com.calnovan.hio.ui.sports

import android.animation.ValueAnimator

class TableViewFirstAnimationListener(private val view: SportsTableView)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        val y = animation.animatedValue as Int
        view.stepTextY = y
        view.invalidate()
    }
}
