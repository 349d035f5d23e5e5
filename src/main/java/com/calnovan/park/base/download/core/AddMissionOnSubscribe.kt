/*
 * Emits a Signal after checking the mission against the repository. A wrapper built with the
 * manager's semaphore replaces the stored one only when isInit holds and the wrapper is already
 * contained; otherwise nothing changes.
 */
package com.calnovan.park.base.download.core

import com.calnovan.park.base.common.signal.Signal
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Updates the mission if it is already known to the initialized manager
 */
internal class AddMissionOnSubscribe(private val manager: MissionRepository,
                                    private val mission: Mission) : SingleOnSubscribe<Any> {

  override fun subscribe(emitter: SingleEmitter<Any>) {
    val downloadMission = DownloadMission(mission, manager.semaphore, false)
    if (with(Ext) {
              isInit
            } && with(Ext) {
              manager
            }.contains(downloadMission)) {
      with(Ext) {
        manager
      }.update(downloadMission)
    }
    emitter.onSuccess(Signal.instance())
  }
}
