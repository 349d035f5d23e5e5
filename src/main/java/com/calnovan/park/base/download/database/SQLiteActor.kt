package com.calnovan.park.base.download.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.Mission
import com.calnovan.park.base.download.core.StoredMission
import com.calnovan.park.base.download.status.UploadComplete

/**
 * Keeps the download missions in a SQLite table; subclasses add columns by overriding the
 * statement [createTableSql] and the row mappers ([insertValues], [updateValues], [readMission],
 * [stateOf])
 */
open class SQLiteActor(context: Context) {

  private val helper = object : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
      db.execSQL(createTableSql())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
  }

  /** Table name. */
  fun tableName(): String = TABLE_NAME

  /** Column of the mission tag, the primary key. */
  fun tagColumn(): String = "tag"

  /** Column of the url. */
  fun urlColumn(): String = "url"

  /** Column of the save file name. */
  fun saveNameColumn(): String = "save_name"

  /** Column of the save folder. */
  fun savePathColumn(): String = "save_path"

  /** Column of the finished (range) flag. */
  fun rangeFlagColumn(): String = "range_flag"

  /** Column of the downloaded size. */
  fun currentSizeColumn(): String = "current_size"

  /** Column of the total size. */
  fun totalSizeColumn(): String = "total_size"

  /** Column of the time the mission was added. */
  fun createTimeColumn(): String = "create_time"

  /** Column of the time the mission last changed. */
  fun updateTimeColumn(): String = "update_time"

  /** Column of the display name. */
  fun displayNameColumn(): String = "display_name"

  /** Column of the state flag. */
  fun statusFlagColumn(): String = "status_flag"

  open fun createTableSql(): String {
    return """
        CREATE TABLE ${tableName()} (
            ${tagColumn()} TEXT PRIMARY KEY NOT NULL,
            ${urlColumn()} TEXT NOT NULL,
            ${saveNameColumn()} TEXT,
            ${savePathColumn()} TEXT,
            ${rangeFlagColumn()} INTEGER,
            ${currentSizeColumn()} TEXT,
            ${totalSizeColumn()} TEXT,
            ${createTimeColumn()} TEXT,
            ${updateTimeColumn()} TEXT,
            ${displayNameColumn()} TEXT,
            ${statusFlagColumn()} INTEGER)
        """
  }

  fun isExists(mission: DownloadMission): Boolean {
    helper.readableDatabase.query(tableName(), arrayOf(tagColumn()), "${tagColumn()}=?",
            arrayOf(mission.actual.tag), null, null, null).use { return it.moveToFirst() }
  }

  fun create(mission: DownloadMission): Boolean =
          helper.writableDatabase.insert(tableName(), null, insertValues(mission)) != -1L

  fun update(mission: DownloadMission): Boolean =
          helper.writableDatabase.update(tableName(), updateValues(mission), "${tagColumn()}=?",
                  arrayOf(mission.actual.tag)) > 0

  fun delete(mission: DownloadMission): Boolean =
          helper.writableDatabase.delete(tableName(), "${tagColumn()}=?", arrayOf(mission.actual.tag)) > 0

  /**
   * Restores the mission's stored state and progress; the row mappers leave them to this.
   */
  fun read(mission: Mission) {
    helper.readableDatabase.query(tableName(),
            arrayOf(currentSizeColumn(), totalSizeColumn(), statusFlagColumn()), "${tagColumn()}=?",
            arrayOf(mission.tag), null, null, null).use {
      if (it.moveToFirst()) {
        val progress = it.getString(0)?.toLongOrNull() ?: 0L
        val total = it.getString(1)?.toLongOrNull() ?: 0L
        mission.status = stateOf(it.getInt(2), DownloadState(progress, total))
      }
    }
  }

  fun getAllMission(): List<StoredMission> {
    val missions = mutableListOf<StoredMission>()
    helper.readableDatabase.query(tableName(), null, null, null, null, null, null).use {
      while (it.moveToNext()) {
        missions.add(readMission(it))
      }
    }
    return missions
  }

  /**
   * The values of a new row.
   */
  open fun insertValues(mission: DownloadMission): ContentValues {
    val actual = mission.actual
    val values = ContentValues()
    values.put(tagColumn(), actual.tag)
    values.put(urlColumn(), actual.url)
    values.put(saveNameColumn(), actual.saveName)
    values.put(savePathColumn(), actual.savePath)
    values.put(createTimeColumn(), actual.createTime)
    values.put(displayNameColumn(), actual.displayName)
    putState(values, actual)
    return values
  }

  /**
   * The values that change while a mission runs.
   */
  open fun updateValues(mission: DownloadMission): ContentValues {
    val values = ContentValues()
    val actual = mission.actual
    values.put(updateTimeColumn(), actual.updateTime)
    putState(values, actual)
    return values
  }

  private fun putState(values: ContentValues, actual: Mission) {
    values.put(rangeFlagColumn(), when (actual.finished) {
      null -> null
      true -> 1
      false -> 0
    })
    values.put(currentSizeColumn(), actual.status.progress.toString())
    values.put(totalSizeColumn(), actual.status.total.toString())
    values.put(statusFlagColumn(), flagOf(actual.status))
  }

  /**
   * Builds a mission from a row.
   */
  open fun readMission(cursor: Cursor): StoredMission {
    val mission = StoredMission(cursor.getString(cursor.getColumnIndexOrThrow(urlColumn())))
    mission.tag = cursor.getString(cursor.getColumnIndexOrThrow(tagColumn()))
    mission.saveName = cursor.getString(cursor.getColumnIndexOrThrow(saveNameColumn())) ?: ""
    mission.savePath = cursor.getString(cursor.getColumnIndexOrThrow(savePathColumn())) ?: ""
    val rangeIndex = cursor.getColumnIndexOrThrow(rangeFlagColumn())
    mission.finished = if (cursor.isNull(rangeIndex)) null else cursor.getInt(rangeIndex) == 1
    mission.createTime = cursor.getString(cursor.getColumnIndexOrThrow(createTimeColumn())) ?: ""
    mission.updateTime = cursor.getString(cursor.getColumnIndexOrThrow(updateTimeColumn())) ?: ""
    mission.displayName = cursor.getString(cursor.getColumnIndexOrThrow(displayNameColumn())) ?: ""
    return mission
  }

  /**
   * Maps a stored flag to a state: 2 paused, 3 failed, 4 downloaded, anything else idle.
   */
  open fun stateOf(flag: Int, downloadState: DownloadState): DownloadState {
    return when (flag) {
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
