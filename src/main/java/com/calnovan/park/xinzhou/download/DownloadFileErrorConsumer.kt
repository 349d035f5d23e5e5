/*
 * Shows a fixed toast when a file download fails. The throwable itself is neither shown nor
 * logged.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

internal class DownloadFileErrorConsumer internal constructor(private val owner: DownloadMainItemListener) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        owner.activity.showToastById(R.string.download_file_please)
    }
}
