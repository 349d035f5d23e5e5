package com.calnovan.park.xinzhou.download

import com.calnovan.hio.common.utils.CipherUtils

/**
 * Sizes and speeds of the download rows.
 */
internal object SizeFormatter {

    fun formatSize(bytes: Long): String = CipherUtils.formatFileSize(bytes)

    /** Bytes fetched in the given seconds as a rate, e.g. "1.50 KB/s". */
    fun formatSpeed(bytes: Long, seconds: Int): String =
            CipherUtils.formatFileSize(if (seconds > 0) bytes / seconds else bytes) + "/s"
}
