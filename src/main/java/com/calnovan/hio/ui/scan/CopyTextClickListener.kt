/*
 * Copy-button handler that copies the displayed scan text, with surrounding whitespace trimmed,
 * through ScanResultActivity.copyText.
 */
package com.calnovan.hio.ui.scan

import android.view.View
import kotlinx.android.synthetic.main.scan_result_activity.*

internal class CopyTextClickListener(private val activity: ScanResultActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = activity.mRichScanResultText.text.toString()
        ScanResultActivity.copyText(activity, text.trim())
    }
}
