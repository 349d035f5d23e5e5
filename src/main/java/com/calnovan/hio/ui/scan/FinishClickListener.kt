/*
 * Click handler that closes the scan activity.
 */
package com.calnovan.hio.ui.scan

import android.view.View

internal class FinishClickListener(private val activity: RichScanActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
