package com.calnovan.hio.ui.scan

import io.reactivex.functions.Consumer as d_2
import com.calnovan.hio.R

internal class ScanErrorConsumer(private val activity: RichScanActivity) : d_2<Throwable> {

    override fun accept(t: Throwable) {
        // Every failure gets the same message; the throwable's details are not shown.
        activity.showMessageFrom(activity, R.string.scan_failed)
    }
}
