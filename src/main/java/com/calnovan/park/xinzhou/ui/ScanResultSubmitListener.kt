/*
 * On click, reads the scan result text view, trims surrounding spaces and control characters, and
 * hands the text to the activity's copyText.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.TextView
import com.calnovan.park.xinzhou.R

class ScanResultSubmitListener(private val activity: ScanResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = activity.findViewById<TextView>(R.id.mRichScanResultText).text
        ScanResultActivity.copyText(activity, text.toString().trim { it <= ' ' })
    }
}
