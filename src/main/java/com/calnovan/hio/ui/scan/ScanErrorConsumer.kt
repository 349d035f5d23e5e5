/*
 * Error handler for scan processing that shows the scan-failed message on the scan activity.
 */
package com.calnovan.hio.ui.scan

import io.reactivex.functions.Consumer
import com.calnovan.hio.R

internal class ScanErrorConsumer(private val activity: RichScanActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        activity.showMessageFrom(activity, R.string.scan_failed)
    }
}
