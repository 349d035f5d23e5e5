/*
 * Switches the main activity to tab index 1, the second tab, when tapped.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class MainTabSecondClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        MainActivity.openTab(activity, 1)
    }

}
