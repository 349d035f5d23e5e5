package com.calnovan.park.xinzhou.helper

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Tells whether a screen draws under the status bar, so its top views need the bar's height as
 * padding.
 */
object StatusBarHelper {

    fun needsPadding(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false
        }
        val window = activity.window
        val translucent = window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
        val fullScreenLayout = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
        return translucent || fullScreenLayout
    }
}
