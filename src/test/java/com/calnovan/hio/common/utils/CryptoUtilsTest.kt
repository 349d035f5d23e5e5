package com.calnovan.hio.common.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoUtilsTest {

    @Test
    fun passwordLeavesTheDeviceAsItsMd5HexDigest() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CryptoUtils.encrypt("123456"))
    }

    @Test
    fun digestBytesBelowSixteenKeepTheirLeadingZero() {
        // MD5("a") starts with byte 0x0c, which must print as "0c".
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CryptoUtils.encode("a"))
    }
}
