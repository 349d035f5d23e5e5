/*
 * Checks strings against regular expressions, where matches() requires the whole string to match.
 */
package com.calnovan.park.xinzhou.helper

import java.util.regex.Pattern

object Validator {

    private fun matches2(regex: String, text: String): Boolean {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        return matcher.matches()
    }

    fun isMobile(mobile: String): Boolean {
        // A 1, at least one digit, then nine more, so 11 or more digits; 13800138000 passes.
        val regexCN = "^(1[0-9]+\\d{9})$"
        return matches2(regexCN, mobile)
    }

    fun isPassword(password: String): Boolean {
        //数字和字母组合
        val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,16}\$"
        return matches2(regex, password)
    }
}
