package com.calnovan.hio.common.download

import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.download.core.MissionStore
import com.calnovan.hio.common.download.core.RealMission
import com.calnovan.hio.common.download.core.Status
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.io.File

/**
 * The file downloads of the app: create registers a mission and gives its status stream; start,
 * stop and delete act on the mission of a url.
 */
object DownloadManager {

    private val missions = LinkedHashMap<String, RealMission>()

    private var loaded = false

    @Synchronized
    private fun all(): MutableMap<String, RealMission> {
        if (!loaded) {
            loaded = true
            MissionStore.load().forEach { missions[it.tag] = RealMission(it) }
        }
        return missions
    }

    @Synchronized
    private fun realMission(mission: Mission): RealMission =
            all().getOrPut(mission.tag) { RealMission(mission) }

    private fun find(url: String): RealMission? = synchronized(this) { all()[url] }

    private fun missing(url: String) = IllegalStateException("No mission for $url")

    fun create(mission: Mission): Flowable<Status> = realMission(mission).getFlowable()

    fun create(url: String): Flowable<Status> = create(Mission(url))

    fun start(url: String): Maybe<Any> = Maybe.fromCallable {
        (find(url) ?: throw missing(url)).start()
        url
    }

    fun stop(url: String): Maybe<Any> = Maybe.fromCallable {
        (find(url) ?: throw missing(url)).stop()
        url
    }

    fun delete(url: String, deleteFile: Boolean): Maybe<Any> = Maybe.fromCallable {
        val mission = find(url) ?: throw missing(url)
        mission.delete(deleteFile)
        synchronized(this) { missions.remove(mission.actual.tag) }
        MissionStore.remove(mission.actual.tag)
        url
    }

    /** The downloaded file; empty while the mission is unknown or its file is absent. */
    fun file(url: String): Maybe<File> = Maybe.defer {
        val file = find(url)?.file
        if (file != null && file.exists()) Maybe.just(file) else Maybe.empty()
    }

    fun isExists(url: String): Maybe<Boolean> = Maybe.fromCallable { find(url)?.file?.exists() == true }

    fun getAllMission(): Maybe<List<Mission>> = Maybe.fromCallable {
        synchronized(this) { all().values.map { it.actual } }
    }

    /** Stops every download and forgets all missions; downloaded files stay on disk. */
    fun clearAll(): Maybe<Any> = Maybe.fromCallable {
        val running = synchronized(this) {
            val list = all().values.toList()
            missions.clear()
            list
        }
        running.forEach { it.stop() }
        MissionStore.clear()
        running.size
    }
}
