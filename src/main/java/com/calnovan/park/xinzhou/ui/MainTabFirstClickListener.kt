/*
 * Switches the main activity to tab index 0 when tapped.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class MainTabFirstClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        MainActivity.openTab(activity, 0)
    }

}
