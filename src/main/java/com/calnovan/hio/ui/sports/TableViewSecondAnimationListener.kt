/*
 * On each animation frame it stores the animated value as the step text alpha.
 */
package com.calnovan.hio.ui.sports

import android.animation.ValueAnimator

class TableViewSecondAnimationListener(private val view: SportsTableView)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        val alpha = animation.animatedValue as Int
        view.stepTextAlpha = alpha
    }
}
