/*
 * Opens RichScanActivity from CreateCompanyActivity when SafeClickListener reports a click through
 * onSafeClick.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.scan.RichScanActivity

class ScanClickListener(private val activity: CreateCompanyActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        activity.startActivity(RichScanActivity.createIntent(activity))
    }
}
