package com.calnovan.park.base.download.core

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.calnovan.park.base.CustomSQLiteActor
import com.calnovan.park.base.download.CustomMission
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadControllerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val content = ByteArray(20000) { (it % 251).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/contract.pdf") { exchange ->
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        server.start()
        initCore(app)
        val service = Robolectric.setupService(DownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, DownloadService::class.java), service.onBind(Intent()))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun startedMissionIsDownloadedAndStoredAsFinished() {
        val mission = CustomMission("f1", File(app.filesDir, "park").path, "", false, "Contract",
                "pdf", "s1", "contract.pdf")
        mission.url = "http://localhost:${server.address.port}/contract.pdf"
        mission.tag = mission.url
        DownloadConfig.repository.create(mission)

        val done = CountDownLatch(1)
        var downloaded: File? = null
        var failure: Throwable? = null
        DownloadConfig.controller.bindServiceAndRun { request ->
            request.start(mission, object : DownloadService.DownloadCallback {
                override fun apply(file: File) {
                    downloaded = file
                    done.countDown()
                }
            }, object : DownloadService.ErrorCallback {
                override fun apply(error: Throwable) {
                    failure = error
                    done.countDown()
                }
            })
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(null, failure)
        assertArrayEquals(content, downloaded!!.readBytes())
        assertTrue(DownloadConfig.repository.find(mission)!!.state is DownloadOpenState)

        // After a restart the stored mission is loaded back as downloaded.
        initCore(app)
        val stored = DownloadConfig.repository.missionList.single()
        assertTrue(stored.actual is CustomMission)
        assertTrue(stored.state is DownloadOpenState)
        assertEquals(content.size.toLong(), stored.state.progress)
    }

    @Test
    fun cancelledMissionsAreStoppedAndForgotten() {
        val kept = CustomMission("f1", app.filesDir.path, "", false, "A", "pdf", "s1", "a.pdf")
        kept.url = "http://localhost/a.pdf"
        kept.tag = kept.url
        val cancelled = CustomMission("f2", app.filesDir.path, "", false, "B", "pdf", "s1", "b.pdf")
        cancelled.url = "http://localhost/b.pdf"
        cancelled.tag = cancelled.url
        DownloadConfig.repository.create(kept)
        val running = DownloadConfig.repository.create(cancelled)
        running.emit(DownloadErrorState(DownloadState(10, 100)))

        Single.create(CancelMatchingMissions(DownloadConfig.repository, listOf<Mission>(cancelled))).blockingGet()

        assertEquals(listOf<Mission>(kept), DownloadConfig.repository.missionList.map { it.actual })
        assertTrue(running.state is DownloadPausedState)
        assertFalse(DownloadConfig.repository.contains(running))
    }

    companion object {
        /** The download core set up as BaseApplication.onCreate sets it up. */
        fun initCore(app: Application) {
            DownloadConfig.init(DownloadConfig.Builder.create(app).apply {
                enableAutoStart(false)
                enableDb(true)
                enableNotification(false)
                setDbActor(CustomSQLiteActor(app))
            })
        }
    }
}
