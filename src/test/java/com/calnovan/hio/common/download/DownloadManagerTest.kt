package com.calnovan.hio.common.download

import com.calnovan.hio.common.download.core.Downloading
import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.download.core.Normal
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.download.core.Suspend
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.ui.disk.DiskUser
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Random

/** A disk file's download stopped while it reads keeps what it has, goes on from there when started again, and is gone once deleted. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    @Test
    fun stoppedDownloadResumesFromItsBytesAndDeleteForgetsIt() {
        val user = DiskUser()
        val bytes = ByteArray(3_000_000).also { Random().nextBytes(it) }
        val url = CipherUtils.getDownloadKey(user.upload("big.bin", bytes), type = 0)
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "dl-${System.nanoTime()}").path + File.separator
        val statuses = mutableListOf<Status>()
        // stopped as soon as the first bytes are in the file, on the thread that reads them
        val watch = DownloadManager.create(Mission(url, "big.bin", dir)).subscribe { status ->
            synchronized(statuses) { statuses += status }
            if (status is Downloading && status.downloadSize > 0 && statuses.none { it is Suspend }) DownloadManager.stop(url).subscribe()
        }
        DownloadManager.start(url).blockingGet()

        await("stopped") { synchronized(statuses) { statuses.any { it is Suspend } } }
        val file = File(dir, "big.bin")
        val kept = file.length()
        assertTrue("part of the file: $kept", kept in 1 until bytes.size)
        assertFalse(synchronized(statuses) { statuses.any { it is Succeed } })

        DownloadManager.start(url).blockingGet()
        await("done") { synchronized(statuses) { statuses.last() is Succeed } }
        assertArrayEquals(bytes, file.readBytes())
        assertEquals(bytes.size.toLong(), statuses.last().totalSize)

        DownloadManager.delete(url, true).blockingGet()
        assertTrue(statuses.last() is Normal)
        assertFalse(file.exists())
        assertTrue(DownloadManager.getAllMission().blockingGet().none { it.url == url })
        watch.dispose()
    }
}
