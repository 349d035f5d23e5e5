package com.calnovan.hio.ui.nework

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** The work board's file cache, which the board's loads write and read on different threads. */
@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    @Test
    fun aValueReadWhileItsKeyIsWrittenIsAWholeValue() {
        val cache = CacheManager.create(RuntimeEnvironment.getApplication(), "board")
        val values = listOf("a".repeat(50_000), "b".repeat(50_000))
        cache.put("WORK_KEY_MONTH_PAYROLL", values[0])
        val writer = thread { repeat(300) { cache.put("WORK_KEY_MONTH_PAYROLL", values[it % 2]) } }
        while (writer.isAlive) {
            val read = cache.get("WORK_KEY_MONTH_PAYROLL")
            assertTrue("read ${read?.length} characters", read in values)
        }
    }
}
