package com.fenmelix.sdk.core.chat.file

import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.security.MessageDigest

/**
 * File hashing and block reading for uploads
 */
object FileUtil {

    /**
     * SHA-256 of the file's bytes as lowercase hex; "" when the file cannot be read.
     */
    @JvmStatic
    fun getFileSha256(file: File): String {
        if (!file.isFile) return ""
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }

    /**
     * Up to [blockSize] bytes of the file from [offset]; null when the offset is past the end or
     * the file cannot be read.
     */
    @JvmStatic
    fun getBlock(offset: Long, file: File, blockSize: Int): ByteArray? {
        if (!file.isFile || offset < 0 || offset >= file.length()) return null
        RandomAccessFile(file, "r").use { raf ->
            val size = minOf(blockSize.toLong(), raf.length() - offset).toInt()
            val block = ByteArray(size)
            raf.seek(offset)
            raf.readFully(block)
            return block
        }
    }
}
