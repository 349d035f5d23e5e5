package com.calnovan.park.xinzhou.router

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.calnovan.park.xinzhou.R

/**
 * Navigation callback that closes the given activity with a fade once navigation reaches
 * onArrival.
 */
internal class FadeFinishNavCallback(private val activity: Activity) : NavigationCallback {

    override fun onArrival(postcard: Postcard?) {
        // Set before finish() so the fade replaces the default transition when this activity
        // closes.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        activity.finish()
    }

    override fun onFound(postcard: Postcard?) {
    }

    override fun onLost(postcard: Postcard?) {
    }

    override fun onInterrupt(postcard: Postcard?) {
    }

}
