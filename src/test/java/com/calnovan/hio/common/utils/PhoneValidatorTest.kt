package com.calnovan.hio.common.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoneValidatorTest {
    @Test
    fun mobileNeedsAListedPrefixAndElevenDigits() {
        assertTrue(PhoneValidator.isMobileValid("13800000000"))
        assertFalse(PhoneValidator.isMobileValid("12800000000"))
        assertFalse(PhoneValidator.isMobileValid("1380000000"))
    }

    @Test
    fun passwordNeedsLettersAndDigits() {
        assertTrue(PhoneValidator.isPasswordValid("abc12345"))
        assertFalse(PhoneValidator.isPasswordValid("12345678"))
        assertFalse(PhoneValidator.isPasswordValid("abcdefgh"))
        assertFalse(PhoneValidator.isPasswordValid("ab12"))
    }
}
