/*
 * Click listener that switches the main activity to tab index 3.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class MainTab3ClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.openTab(activity, 3)
    }
}
