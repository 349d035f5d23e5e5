/*
 * Click handler that switches the main activity to tab index 2.
 */
package com.calnovan.hio.ui.home

import android.view.View

internal class SecondTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showTabFor(2)
    }
}
