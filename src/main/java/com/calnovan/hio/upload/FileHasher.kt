/*
 * Reads files with RandomAccessFile for two jobs: hashing a whole file with SHA-256 into a
 * lowercase hex string, and cutting out one block of a given size at a given offset. Each call
 * opens and closes its own handle, so the methods share no state and can be called in any order.
 */
package com.calnovan.hio.upload

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileHasher {

    /**
     * 计算文件的sha256
     *
     * @param file 计算的文件
     * @return 文件的sha256
     */
    fun computeSha256(file: File): String {
        // Declared outside the try so the finally block can close it after a success, an early
        // return or an exception.
        var randomAccessFile: RandomAccessFile? = null
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            if (!file.exists()) {
                return ""
            }
            randomAccessFile = RandomAccessFile(file, "r")
            val buffer = ByteArray(10 * 1024 * 1024)
            var numRead: Int
            while (true) {
                numRead = randomAccessFile.read(buffer)
                if (numRead == -1) {
                    break
                }
                messageDigest.update(buffer, 0, numRead)
            }
            return toHex(messageDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return ""
    }

    private fun toHex(digest: ByteArray): String {

        var sb = ""
        for (b in digest) {

            // Masking with 0xff maps a negative byte into 0..255, so -1 prints as "ff". A byte of
            // 0x0A prints as "a" and gets a leading '0', so a SHA-256 digest always becomes 64
            // characters.
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) {
                sb += '0'
            }
            sb += hex
        }
        return sb

    }

    /**
     * 分块读取文件
     *
     * @param start     文件读取起始点
     * @param file      读取文件
     * @param blockSize 文件块大小
     * @return 返回读取到的文件
     */
    fun readChunk(start: Long, file: File, blockSize: Int): ByteArray? {
        val buffer = ByteArray(blockSize)
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(file, "r")
            randomAccessFile.seek(start)
            val numRead = randomAccessFile.read(buffer)
            // One read fills at most blockSize bytes. A result of -1 means start was at or past
            // the end, so null is returned. A shorter read is copied into an array of exactly that
            // size: start 524288 in a 1,000,000-byte file with blockSize 524288 gives 475712
            // bytes.
            return if (numRead == -1) {
                null
            } else if (numRead == blockSize) {
                buffer
            } else {
                val resultBuffer = ByteArray(numRead)
                System.arraycopy(buffer, 0, resultBuffer, 0, numRead)
                resultBuffer
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
            }

        }
        return null
    }
}
