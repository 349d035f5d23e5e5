/*
 * Stops every repository wrapper whose mission equals one of the given missions, matched by
 * Mission's tag. It then drops those wrappers from missionList and emits a Signal.
 */
package com.calnovan.park.base.download.core

import com.calnovan.park.base.common.signal.Signal
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Stops the matching missions and removes them from the repository
 */
internal class CancelMatchingMissions(private val manager: MissionRepository,
                                     // mission wrapper list
                                     private val missions: List<Mission>)
  : SingleOnSubscribe<Any> {

  override fun subscribe(emitter: SingleEmitter<Any>) {
    val removeMissions = mutableListOf<DownloadMission>()
    manager.missionList.apply {
              for (downloadMission in this) {
                // A mission listed twice stops the same wrapper twice and adds it to
                // removeMissions twice.
                missions.forEach {
                  if (downloadMission.mission == it) {
                    downloadMission.stop()
                    removeMissions.add(downloadMission)
                  }
                }
              }
            }

    // Removal happens after the scan, so missionList is not changed while it is being iterated.
    removeMissions.forEach { manager.missionList.remove(it) }
    emitter.onSuccess(Signal.instance())
  }
}
