package com.calnovan.hio.ui.nework

internal class CacheSizeCalculator(private val owner: CacheManager.CacheStatistics) : Runnable {
    // Recounts the total size and the number of files in the cache directory
    override fun run() {
        // listFiles returns null when the directory is missing or unreadable; then the previous
        // totals are kept.
        val files = owner.cacheDir().listFiles()
        if (files != null) {
            var tempSize = 0
            var tempCount = 0
            for (file in files) {
                // Each file's size is narrowed to Int, and the running total is an Int too.
                tempSize += owner.sizeOf(file).toInt()
                tempCount += 1
                owner.lastUsageDates.put(file, file.lastModified())
            }
            // Totals are published only after the loop, so readers never see a partial count.
            owner.totalSize().set(tempSize)
            owner.fileCount().set(tempCount)
        }
    }
}
