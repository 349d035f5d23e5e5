package com.calnovan.park.xinzhou.helper

import android.app.Activity
import android.os.Build

/**
 * Tells whether the screen has a display cutout (notch) at the top.
 */
object NotchHelper {

    fun hasNotch(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false
        }
        return activity.window.decorView.rootWindowInsets?.displayCutout != null
    }
}
