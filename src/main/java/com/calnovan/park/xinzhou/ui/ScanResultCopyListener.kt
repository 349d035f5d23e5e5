/*
 * On click, reads the scan result text view from the activity, trims surrounding whitespace and
 * passes the text to ScanResultActivity.openUrl.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.TextView

import com.calnovan.park.xinzhou.R

class ScanResultCopyListener(
    private val activity: ScanResultActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        val mRichScanResultText = activity.findViewById<TextView>(R.id.mRichScanResultText)
        val text = mRichScanResultText.text.toString()

        ScanResultActivity.openUrl(activity, text.trim())
    }

}
