package com.calnovan.park.base.download.core

import android.annotation.SuppressLint
import android.content.Context
import com.calnovan.park.base.download.database.SQLiteActor

/**
 * Set-up of the download core, made once by the Application from a [Builder]
 */
@SuppressLint("StaticFieldLeak")
object DownloadConfig {

  @Volatile
  var initialized = false
    private set

  lateinit var context: Context
    private set

  var dbEnabled = false
    private set

  var notificationEnabled = false
    private set

  var autoStart = false
    private set

  var actor: SQLiteActor? = null
    private set

  lateinit var repository: MissionRepository
    private set

  lateinit var controller: DownloadController
    private set

  /**
   * Applies the builder's settings and loads the stored missions.
   */
  @JvmStatic
  fun init(builder: Builder) {
    context = builder.context
    dbEnabled = builder.dbEnabled
    notificationEnabled = builder.notificationEnabled
    autoStart = builder.autoStart
    actor = if (dbEnabled) builder.actor ?: SQLiteActor(context) else null
    repository = MissionRepository(actor, builder.maxMissions)
    controller = DownloadController(context)
    repository.load()
    initialized = true
  }

  class Builder private constructor(val context: Context) {
    internal var dbEnabled = false
    internal var notificationEnabled = false
    internal var autoStart = false
    internal var actor: SQLiteActor? = null
    internal var maxMissions = 3

    /** Keeps the missions in a database. */
    fun enableDb(enable: Boolean): Builder = apply { dbEnabled = enable }

    /** Shows a notification for each mission. */
    fun enableNotification(enable: Boolean): Builder = apply { notificationEnabled = enable }

    /** Starts added missions at once. */
    fun enableAutoStart(enable: Boolean): Builder = apply { autoStart = enable }

    /** The database actor to use instead of the default one. */
    fun setDbActor(actor: SQLiteActor): Builder = apply { this.actor = actor }

    companion object {
      @JvmStatic
      fun create(context: Context): Builder = Builder(context.applicationContext ?: context)
    }
  }
}
