package com.calnovan.park.base.mission

import android.content.Context
import android.os.Environment
import com.calnovan.park.base.common.signal.Signal
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.download.core.CancelMatchingMissions
import com.calnovan.park.base.download.core.DownloadConfig
import com.calnovan.park.base.download.core.DownloadFileObservable
import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.Mission
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The download centre's access to the park's download core ([DownloadConfig]'s repository and
 * controller): missions are found by their id (tag) or url, added, followed, started, stopped and deleted.
 */
object ApiClient {

  @JvmStatic
  val instance: ApiClient
    get() = this

  private val repository
    get() = DownloadConfig.repository

  /** Folder the contract files are saved in. */
  fun saveDir(): String {
    val context = DownloadConfig.context
    val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
    return dir.path
  }

  /** The mission whose tag or url is the key, or the contract mission whose file id it is. */
  private fun find(key: String): DownloadMission? = repository.missionList.firstOrNull {
    val actual = it.actual
    actual.tag == key || actual.url == key || (actual is CustomMission && actual.fileId == key)
  }

  /** Every mission the core knows, as the missions themselves. */
  fun loadAllMissions(): Observable<List<Mission>> =
          Observable.fromCallable { repository.missionList.map { it.actual } }

  /** Every mission the core knows, with its running state. */
  fun downloadMissions(): Observable<List<DownloadMission>> =
          Observable.fromCallable { repository.missionList.toList() }

  /** Adds the mission if it is new and follows its state. */
  fun observe(mission: Mission): Flowable<DownloadState> = repository.create(mission).observe()

  fun observeMission(mission: Mission): Flowable<DownloadState> = observe(mission)

  /** Adds the template's file as a mission, unless one for the url is known, and follows it. */
  fun create(childContractsId: String, url: String): Flowable<DownloadState> {
    val known = find(childContractsId) ?: find(url)
    if (known != null) return known.observe()
    val name = url.substringAfterLast('/').substringBefore('?')
    return observe(CustomMission(childContractsId, saveDir(), "", false, name,
            name.substringAfterLast('.', ""), "", name).apply {
      this.url = url
      tag = url
    })
  }

  /** Downloads the mission and emits its file. */
  fun startDownload(mission: Mission): Observable<File> = downloadSingle(mission).toObservable()

  private fun downloadSingle(mission: Mission): Single<File> {
    repository.create(mission)
    return Single.create(DownloadFileObservable(DownloadConfig.controller, mission))
  }

  /** Downloads the mission of the url, a new one when none is known. */
  fun download(context: Context, url: String): Disposable {
    val mission = find(url)?.actual
            ?: Mission(url, url.substringAfterLast('/').substringBefore('?'), saveDir())
    return startDownload(mission).subscribe({}, {})
  }

  /** The file of the mission of the url, downloaded first unless it is already on disk. */
  fun downloadFile(url: String): Single<File> {
    val known = find(url)
    if (known != null && known.state is DownloadOpenState) {
      val file = File(known.actual.savePath, known.actual.saveName)
      if (file.exists()) return Single.just(file)
    }
    val mission = known?.actual ?: Mission(url, url.substringAfterLast('/').substringBefore('?'), saveDir())
    return downloadSingle(mission)
  }

  /** Starts the mission with this id when it is run. */
  fun start(id: String): Runnable = Runnable {
    find(id)?.let { startDownload(it.actual).subscribe({}, {}) }
  }

  /** Stops the mission with this id when it is run. */
  fun stop(id: String): Runnable = Runnable { find(id)?.stop() }

  /** Stops the mission; it stays in the list, paused. */
  fun cancelMission(mission: Mission): Observable<Any> = Observable.fromCallable<Any> {
    repository.find(mission)?.stop()
    Signal.instance()
  }

  fun cancelDownload(url: String) {
    find(url)?.stop()
  }

  /** Stops and forgets the mission; its file is deleted when [deleteFile] is true. */
  fun deleteMission(mission: Mission, deleteFile: Boolean = true): Observable<Any> = Observable.fromCallable<Any> {
    repository.find(mission)?.let { repository.delete(it, deleteFile) }
    Signal.instance()
  }.subscribeOn(Schedulers.io())

  /** Forgets the mission with this id; its file is deleted only when asked. */
  fun deleteMission(id: String, deleteFile: Boolean = false): Observable<Any> = Observable.fromCallable<Any> {
    find(id)?.let { repository.delete(it, deleteFile) }
    Signal.instance()
  }.subscribeOn(Schedulers.io())

  fun deleteMissions(missions: List<Mission>, deleteFile: Boolean = true): Observable<Any> = Observable.fromCallable<Any> {
    missions.forEach { mission -> repository.find(mission)?.let { repository.delete(it, deleteFile) } }
    Signal.instance()
  }.subscribeOn(Schedulers.io())

  /** Stops the missions with this id and drops them from the running list. */
  fun removeMission(id: String): Observable<Any> =
          Single.create(CancelMatchingMissions(repository, listOfNotNull(find(id)?.actual))).toObservable()

  /** Stops and forgets the mission of the url and deletes its file. */
  fun delete(url: String): Disposable = deleteMission(find(url)?.actual ?: Mission(url)).subscribe({}, {})
}
