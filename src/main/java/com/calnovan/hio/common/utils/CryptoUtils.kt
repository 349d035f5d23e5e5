/*
 * Hashes text with MD5 into lowercase hex. encrypt and encode both return that same hash, which is
 * 32 characters long, or an empty string if MD5 is unavailable.
 */
package com.calnovan.hio.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CryptoUtils {
    fun md5(text: String): String {
        try {
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(text.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                val i = b.toInt()
                // Masking with 0xFF maps a negative byte into 0..255, so byte -1 becomes "ff".
                var hexString = Integer.toHexString(i and 0xFF)
                // Pads one-digit values, e.g. 0x0a to "0a", keeping two characters per byte.
                if (hexString.length < 2) {
                    hexString = "0" + hexString
                }
                sb.append(hexString)
            }
            return sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /** Passwords leave the device as their MD5 hex digest. */
    fun encrypt(text: String): String = md5(text)

    /** A fixed-length name for a text such as a URL, e.g. for a cache file. */
    fun encode(text: String): String = md5(text)
}
