package com.fenmelix.sdk.core.util

import java.util.Locale

/**
 * Formats sizes for display
 */
object TextFormater {

    private const val KB = 1024L
    private const val MB = KB * 1024
    private const val GB = MB * 1024

    /**
     * A byte count in the largest unit that keeps it at least 1: 512 gives "512B", 1536 "1.50KB",
     * 5242880 "5.00MB".
     */
    @JvmStatic
    fun getDataSize(size: Long): String = when {
        size < KB -> "${size}B"
        size < MB -> String.format(Locale.US, "%.2fKB", size.toDouble() / KB)
        size < GB -> String.format(Locale.US, "%.2fMB", size.toDouble() / MB)
        else -> String.format(Locale.US, "%.2fGB", size.toDouble() / GB)
    }
}
