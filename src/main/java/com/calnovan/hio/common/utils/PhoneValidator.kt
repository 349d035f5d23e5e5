/*
 * Checks mobile numbers and passwords against fixed regular expressions, compiling the pattern
 * anew on every call.
 */
package com.calnovan.hio.common.utils

import java.util.regex.Pattern

object PhoneValidator {
    fun isMobileValid(mobile: String): Boolean {
        return matches("^((13[0-9]|14[579]|15[0-3,5-9]|16[36]|17[0135678]|18[0-9]|19[89])+\\d{8})$", mobile)
    }

    fun isValid(mobile: String): Boolean = isMobileValid(mobile)

    /**
     * Accepts 8 to 20 letters or digits; the lookaheads reject values made only of digits or only
     * of letters.
     */
    fun isPasswordValid(password: String): Boolean {
        return matches("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$", password)
    }

    private fun matches(pattern: String, content: String): Boolean {
        val r = Pattern.compile(pattern)
        val matcher = r.matcher(content)
        return matcher.matches()
    }
}
