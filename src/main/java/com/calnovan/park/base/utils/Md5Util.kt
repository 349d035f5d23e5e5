/*
 * Returns the lowercase hex MD5 digest of a string as 32 characters, or an empty string if MD5 is
 * unavailable.
 */
package com.calnovan.park.base.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {

    fun md5(text: String): String {
        var result = ""
        try {
            val instance = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes the text as UTF-8.
            val bs = instance.digest(text.toByteArray())
            val sb = StringBuffer()
            for (b1 in bs) {
                var b = b1.toInt()
                // The mask drops sign extension: byte -1 becomes 255, which gives "ff" rather than
                // "ffffffff".
                b = b and 0xff
                var str = Integer.toHexString(b)
                // Single-digit values get a leading zero, so 0x0a yields "0a" and every byte gives
                // exactly two characters.
                if (str.length < 2) {
                    str = "0$str"
                }
                sb.append(str)
            }
            result = sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return result
    }

}
