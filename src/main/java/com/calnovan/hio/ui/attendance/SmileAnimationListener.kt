/*
 * Animation listener for AttendanceActivity that, when the animation ends, hides the smile
 * progress image. It then sets the smile background to blue when isCanSign is true and to green
 * otherwise, and does nothing on start or repeat.
 */
package com.calnovan.hio.ui.attendance

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.calnovan.hio.R

class SmileAnimationListener(private val activity: AttendanceActivity) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        activity.apply {
            findViewById<ImageView>(R.id.mSmileProgress).visibility = View.GONE
            if (isCanSign) {
                findViewById<ImageView>(R.id.mSmileBg).setImageResource(R.drawable.ic_home_smile_blue)
            } else {
                findViewById<ImageView>(R.id.mSmileBg).setImageResource(R.drawable.ic_home_smile_green)
            }
        }
    }

    override fun onAnimationStart(animation: Animation) {

    }

}
