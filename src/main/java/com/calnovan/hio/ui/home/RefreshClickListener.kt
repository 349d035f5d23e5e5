/*
 * Click handler that triggers the main activity's rotate animation.
 */
package com.calnovan.hio.ui.home

import android.view.View

internal class RefreshClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.triggerRotateAnimation()
    }
}
