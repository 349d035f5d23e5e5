/*
 * Handles a failed download by passing a fixed string resource to the owning activity's
 * updateDownloadPercent. The throwable itself is ignored.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import io.reactivex.functions.Consumer

class CloudFileDownloadErrorConsumer(private val owner: CloudFileDownloadClickListener) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        owner.activity.updateDownloadPercent(R.string.contacts_share_down_file)
    }
}
