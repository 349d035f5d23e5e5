package com.calnovan.park.base.download.core

import com.calnovan.park.base.download.database.SQLiteActor
import java.util.concurrent.Semaphore

/**
 * The missions known to the download core, kept in memory and, when a database actor is set,
 * in its table
 */
class MissionRepository(private val actor: SQLiteActor?, maxMissions: Int) {

  /** Download slots shared by all missions. */
  val semaphore = Semaphore(maxMissions)

  val missionList: MutableList<DownloadMission> = java.util.concurrent.CopyOnWriteArrayList()

  /**
   * Loads the stored missions; ones that were running when the app stopped stand paused.
   */
  fun load() {
    val db = actor ?: return
    for (mission in db.getAllMission()) {
      db.read(mission)
      if (mission.status is DownloadCompletedState || mission.status is DownloadErrorState) {
        mission.status = DownloadPausedState(mission.status)
      }
      val downloadMission = DownloadMission(mission, semaphore, false)
      if (!missionList.contains(downloadMission)) missionList.add(downloadMission)
    }
  }

  fun contains(mission: DownloadMission): Boolean = missionList.contains(mission)

  fun find(mission: Mission): DownloadMission? = missionList.firstOrNull { it.actual == mission }

  /**
   * Returns the known mission with the same tag, or adds and stores this one.
   */
  fun create(mission: Mission, autoStart: Boolean = false): DownloadMission {
    find(mission)?.let { return it }
    val downloadMission = DownloadMission(mission, semaphore, autoStart)
    missionList.add(downloadMission)
    actor?.let { if (!it.isExists(downloadMission)) it.create(downloadMission) }
    return downloadMission
  }

  fun update(mission: DownloadMission) {
    actor?.update(mission)
  }

  /**
   * Stops the mission and forgets it; its file is deleted when asked.
   */
  fun delete(mission: DownloadMission, deleteFile: Boolean) {
    mission.stop()
    missionList.remove(mission)
    actor?.delete(mission)
    if (deleteFile) {
      java.io.File(mission.actual.savePath, mission.actual.saveName).delete()
    }
    mission.emit(RemovedStatus(mission.state))
  }
}
