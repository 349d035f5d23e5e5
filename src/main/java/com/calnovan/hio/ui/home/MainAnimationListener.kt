/*
 * Animation listener that opens the park main screen once the animation ends.
 */
package com.calnovan.hio.ui.home

import android.view.animation.Animation
import android.widget.LinearLayout
import com.calnovan.hio.R

class MainAnimationListener(val activity: MainActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        // post queues the navigation on the main thread, so it runs after this end callback
        // returns rather than inside it.
        activity.findViewById<LinearLayout>(R.id.container).post(OpenParkMainRunnable(this))
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
