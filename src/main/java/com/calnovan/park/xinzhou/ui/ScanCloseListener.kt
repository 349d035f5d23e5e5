/*
 * Click handler that finishes the scan activity it was given.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class ScanCloseListener(private val activity: ScanActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
