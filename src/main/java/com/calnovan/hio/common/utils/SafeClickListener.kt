package com.calnovan.hio.common.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets one tap through and drops the taps that follow within
 * MIN_CLICK_INTERVAL, so a double tap does not open a screen or send a request twice.
 */
abstract class SafeClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        lastClickTime = now
        onSafeClick(v)
    }

    abstract fun onSafeClick(v: View)

    companion object {
        const val MIN_CLICK_INTERVAL = 800L
    }
}
