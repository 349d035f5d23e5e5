package com.calnovan.park.base.download.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnovan.park.base.download.core.D
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.Mission
import com.calnovan.park.base.download.status.UploadComplete

/**
 * Keeps the download missions in a SQLite table; subclasses add columns by overriding the
 * statement [m] and the row mappers
 */
open class SQLiteActor(context: Context) {

  private val helper = object : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
      db.execSQL(m())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
  }

  /** Table name. */
  fun h(): String = TABLE_NAME

  /** Column of the mission tag, the primary key. */
  fun i(): String = "tag"

  /** Column of the url. */
  fun l(): String = "url"

  /** Column of the save file name. */
  fun e(): String = "save_name"

  /** Column of the save folder. */
  fun f(): String = "save_path"

  /** Column of the finished (range) flag. */
  fun d(): String = "range_flag"

  /** Column of the downloaded size. */
  fun b(): String = "current_size"

  /** Column of the total size. */
  fun j(): String = "total_size"

  /** Column of the time the mission was added. */
  fun a(): String = "create_time"

  /** Column of the time the mission last changed. */
  fun k(): String = "update_time"

  /** Column of the display name. */
  fun c(): String = "display_name"

  /** Column of the state flag. */
  fun g(): String = "status_flag"

  open fun m(): String {
    return """
        CREATE TABLE ${h()} (
            ${i()} TEXT PRIMARY KEY NOT NULL,
            ${l()} TEXT NOT NULL,
            ${e()} TEXT,
            ${f()} TEXT,
            ${d()} INTEGER,
            ${b()} TEXT,
            ${j()} TEXT,
            ${a()} TEXT,
            ${k()} TEXT,
            ${c()} TEXT,
            ${g()} INTEGER)
        """
  }

  fun isExists(mission: DownloadMission): Boolean {
    helper.readableDatabase.query(h(), arrayOf(i()), "${i()}=?", arrayOf(mission.actual.tag),
            null, null, null).use { return it.moveToFirst() }
  }

  fun create(mission: DownloadMission): Boolean =
          helper.writableDatabase.insert(h(), null, g(mission)) != -1L

  fun update(mission: DownloadMission): Boolean =
          helper.writableDatabase.update(h(), h(mission), "${i()}=?", arrayOf(mission.actual.tag)) > 0

  fun delete(mission: DownloadMission): Boolean =
          helper.writableDatabase.delete(h(), "${i()}=?", arrayOf(mission.actual.tag)) > 0

  /**
   * Restores the mission's stored state and progress; the row mappers leave them to this.
   */
  fun read(mission: Mission) {
    helper.readableDatabase.query(h(), arrayOf(b(), j(), g()), "${i()}=?", arrayOf(mission.tag),
            null, null, null).use {
      if (it.moveToFirst()) {
        val progress = it.getString(0)?.toLongOrNull() ?: 0L
        val total = it.getString(1)?.toLongOrNull() ?: 0L
        mission.status = a(it.getInt(2), DownloadState(progress, total))
      }
    }
  }

  fun getAllMission(): List<D> {
    val missions = mutableListOf<D>()
    helper.readableDatabase.query(h(), null, null, null, null, null, null).use {
      while (it.moveToNext()) {
        missions.add(a(it))
      }
    }
    return missions
  }

  /**
   * The values of a new row.
   */
  open fun g(mission: DownloadMission): ContentValues {
    val actual = mission.b()
    val values = ContentValues()
    values.put(i(), actual.tag)
    values.put(l(), actual.url)
    values.put(e(), actual.saveName)
    values.put(f(), actual.savePath)
    values.put(a(), actual.createTime)
    values.put(c(), actual.displayName)
    putState(values, actual)
    return values
  }

  /**
   * The values that change while a mission runs.
   */
  open fun h(mission: DownloadMission): ContentValues {
    val values = ContentValues()
    val actual = mission.b()
    values.put(k(), actual.updateTime)
    putState(values, actual)
    return values
  }

  private fun putState(values: ContentValues, actual: Mission) {
    values.put(d(), when (actual.finished) {
      null -> null
      true -> 1
      false -> 0
    })
    values.put(b(), actual.status.progress.toString())
    values.put(j(), actual.status.total.toString())
    values.put(g(), flagOf(actual.status))
  }

  /**
   * Builds a mission from a row.
   */
  open fun a(cursor: Cursor): D {
    val mission = D(cursor.getString(cursor.getColumnIndexOrThrow(l())))
    mission.tag = cursor.getString(cursor.getColumnIndexOrThrow(i()))
    mission.saveName = cursor.getString(cursor.getColumnIndexOrThrow(e())) ?: ""
    mission.savePath = cursor.getString(cursor.getColumnIndexOrThrow(f())) ?: ""
    val rangeIndex = cursor.getColumnIndexOrThrow(d())
    mission.finished = if (cursor.isNull(rangeIndex)) null else cursor.getInt(rangeIndex) == 1
    mission.createTime = cursor.getString(cursor.getColumnIndexOrThrow(a())) ?: ""
    mission.updateTime = cursor.getString(cursor.getColumnIndexOrThrow(k())) ?: ""
    mission.displayName = cursor.getString(cursor.getColumnIndexOrThrow(c())) ?: ""
    return mission
  }

  /**
   * Maps a stored flag to a state: 2 paused, 3 failed, 4 downloaded, anything else idle.
   */
  open fun a(state: Int, downloadState: DownloadState): DownloadState {
    return when (state) {
      FLAG_PAUSED -> DownloadPausedState(downloadState)
      FLAG_FAILED -> DownloadFailedState(downloadState, Exception())
      FLAG_SUCCEEDED -> DownloadOpenState(downloadState)
      else -> DownloadIdleState(downloadState)
    }
  }

  /**
   * The flag stored for a state; a waiting or running mission is stored as paused, since it stops
   * with the app.
   */
  private fun flagOf(state: DownloadState): Int = when (state) {
    is UploadComplete -> FLAG_UPLOAD_COMPLETE
    is DownloadOpenState -> FLAG_SUCCEEDED
    is DownloadFailedState -> FLAG_FAILED
    is DownloadPausedState -> FLAG_PAUSED
    is DownloadCompletedState, is DownloadErrorState -> FLAG_PAUSED
    else -> FLAG_IDLE
  }

  companion object {
    private const val DATABASE_NAME = "download.db"
    private const val DATABASE_VERSION = 1
    private const val TABLE_NAME = "download_record"

    const val FLAG_IDLE = 1
    const val FLAG_PAUSED = 2
    const val FLAG_FAILED = 3
    const val FLAG_SUCCEEDED = 4
    const val FLAG_UPLOAD_COMPLETE = 5
  }
}
