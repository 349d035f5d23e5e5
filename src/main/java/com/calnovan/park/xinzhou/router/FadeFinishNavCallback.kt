package com.calnovan.park.xinzhou.router

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.calnovan.park.xinzhou.R

/**
 * Navigation callback that closes the given activity with a fade once navigation reaches callback
 * d.
 */
internal class FadeFinishNavCallback(private val activity: Activity) : NavigationCallback {

    override fun d(postcard: Postcard?) {
        // Set before finish() so the fade replaces the default transition when this activity
        // closes.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        activity.finish()
    }

    override fun a(postcard: Postcard?) {
    }

    override fun b(postcard: Postcard?) {
    }

    override fun c(postcard: Postcard?) {
    }

}
