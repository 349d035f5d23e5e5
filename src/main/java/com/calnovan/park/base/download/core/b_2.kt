package com.calnovan.park.base.download.core

import android.annotation.SuppressLint
import android.content.Context
import com.calnovan.park.base.download.database.SQLiteActor

/**
 * Set-up of the download core, made once by the Application from a builder ([a_2])
 */
@SuppressLint("StaticFieldLeak")
object b_2 {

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
  fun a(builder: a_2) {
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

  class a_2 private constructor(val context: Context) {
    internal var dbEnabled = false
    internal var notificationEnabled = false
    internal var autoStart = false
    internal var actor: SQLiteActor? = null
    internal var maxMissions = 3

    /** Keeps the missions in a database. */
    fun a(enable: Boolean): a_2 = apply { dbEnabled = enable }

    /** Shows a notification for each mission. */
    fun b(enable: Boolean): a_2 = apply { notificationEnabled = enable }

    /** Starts added missions at once. */
    fun c(enable: Boolean): a_2 = apply { autoStart = enable }

    /** The database actor to use instead of the default one. */
    fun a(actor: SQLiteActor): a_2 = apply { this.actor = actor }

    companion object {
      @JvmStatic
      fun a(context: Context): a_2 = a_2(context.applicationContext ?: context)
    }
  }
}
