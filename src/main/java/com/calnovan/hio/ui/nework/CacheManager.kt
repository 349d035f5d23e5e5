package com.calnovan.hio.ui.nework

import android.content.Context
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Small file cache: each key is one file under the app's cache directory, in a folder named by
 * create(). Values are strings.
 */
class CacheManager private constructor(cacheDir: File) {

    private val statistics = CacheStatistics(cacheDir)

    /**
     * The value is written beside the key's file and moved over it, so a read at the same time
     * (the work board reads on other threads than those that write) gets the old value or the new
     * one, never an emptied file.
     */
    fun put(key: String, value: String) {
        val file = statistics.newFile(key)
        val part = File.createTempFile(file.name, ".part", file.parentFile)
        part.writeText(value)
        part.renameTo(file)
        statistics.put(file)
    }

    /**
     * null when the key was never written or its file cannot be read.
     */
    fun get(key: String): String? {
        val file = statistics.getFile(key)
        if (!file.exists()) {
            return null
        }
        return try {
            file.readText()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun clear() {
        statistics.clear()
    }

    /**
     * Keeps the total size, the file count and the last use of each file of one cache folder.
     * The totals are counted on a background thread when the folder is opened.
     */
    class CacheStatistics(private val cacheDir: File) {
        private val cacheSize = AtomicInteger()
        private val cacheCount = AtomicInteger()
        val lastUsageDates: MutableMap<File, Long> = Collections.synchronizedMap(HashMap<File, Long>())

        init {
            Thread(CacheSizeCalculator(this)).start()
        }

        fun cacheDir(): File = cacheDir

        fun totalSize(): AtomicInteger = cacheSize

        fun fileCount(): AtomicInteger = cacheCount

        fun sizeOf(file: File): Long = file.length()

        fun newFile(key: String): File = File(cacheDir, key.hashCode().toString())

        fun getFile(key: String): File {
            val file = newFile(key)
            if (file.exists()) {
                val now = System.currentTimeMillis()
                file.setLastModified(now)
                lastUsageDates[file] = now
            }
            return file
        }

        fun put(file: File) {
            val known = lastUsageDates.containsKey(file)
            if (!known) {
                cacheCount.addAndGet(1)
            }
            cacheSize.addAndGet(sizeOf(file).toInt())
            val now = System.currentTimeMillis()
            file.setLastModified(now)
            lastUsageDates[file] = now
        }

        fun clear() {
            lastUsageDates.clear()
            cacheSize.set(0)
            cacheCount.set(0)
            cacheDir.listFiles()?.forEach { it.delete() }
        }
    }

    companion object {
        fun create(context: Context, cacheName: String): CacheManager {
            val dir = File(context.cacheDir, cacheName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return CacheManager(dir)
        }
    }
}
