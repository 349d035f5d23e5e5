package com.calnovan.park.base

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.download.core.DownloadConfig
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.DownloadControllerTest.Companion.initCore
import com.calnovan.park.base.download.status.UploadComplete
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomSQLiteActorTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun addedMissionIsStoredWithItsCustomColumns() {
        initCore(app)
        val mission = CustomMission("f1", "/sdcard/park", "cover.png", true, "Contract A",
                "pdf", "s9", "contract.pdf")
        mission.url = "http://files.example/contract.pdf"
        mission.tag = mission.url

        DownloadConfig.repository.create(mission)

        val stored = CustomSQLiteActor(app).getAllMission()
        assertEquals(1, stored.size)
        val read = stored[0] as CustomMission
        assertEquals("f1", read.fileId)
        assertEquals("cover.png", read.coverImage)
        assertTrue(read.isUploadComplete)
        assertEquals("Contract A", read.displayName)
        assertEquals("pdf", read.format)
        assertEquals("s9", read.serviceId)
        assertEquals("contract.pdf", read.fileName)
        assertEquals("http://files.example/contract.pdf", read.url)
    }

    @Test
    fun storedStateFlagsMapToStates() {
        val actor = CustomSQLiteActor(app)
        assertTrue(actor.stateOf(2, DownloadState()) is DownloadPausedState)
        assertTrue(actor.stateOf(3, DownloadState()) is DownloadFailedState)
        assertTrue(actor.stateOf(5, DownloadState()) is UploadComplete)
        assertTrue(actor.stateOf(7, DownloadState()) is DownloadIdleState)
    }
}
