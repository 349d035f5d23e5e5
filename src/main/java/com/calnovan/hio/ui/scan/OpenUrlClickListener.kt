package com.calnovan.hio.ui.scan

import android.view.View
import kotlinx.android.synthetic.main.scan_result_activity.*

internal class OpenUrlClickListener(private val activity: ScanResultActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Reads the shown text instead of the extra; trimming strips whitespace that would break
        // Uri.parse.
        val text = activity.mRichScanResultText.text.toString()
        ScanResultActivity.openUrl(activity, text.trim())
    }
}
