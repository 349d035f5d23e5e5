package com.calnovan.park.base.download.core

import android.app.NotificationManager
import android.content.Context
import com.calnovan.park.base.notification.DownloadNotificationFactoryImpl
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.Semaphore

/**
 * A mission as the repository runs it: its current state, which observers follow, and the
 * download slot ([semaphore]) it takes while its bytes are fetched.
 */
class DownloadMission(val actual: Mission,
                      val semaphore: Semaphore,
                      val autoStart: Boolean) {

  val mission: Mission
    get() = actual

  @Volatile
  var state: DownloadState = actual.status
    private set

  /** Set while the mission runs; stop() cancels it. */
  @Volatile
  internal var cancel: (() -> Unit)? = null

  private val processor = BehaviorProcessor.createDefault(state).toSerialized()

  fun observe(): Flowable<DownloadState> = processor

  internal fun emit(newState: DownloadState) {
    state = newState
    actual.status = newState
    processor.onNext(newState)
    if (DownloadConfig.notificationEnabled) {
      notifyState(DownloadConfig.context, newState)
    }
  }

  private fun notifyState(context: Context, newState: DownloadState) {
    val notification = notificationFactory.buildNotification(context, this, newState) ?: return
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(hashCode(), notification)
  }

  /**
   * Stops a waiting or running mission, which then stands paused.
   */
  fun stop() {
    val running = cancel
    cancel = null
    running?.invoke()
    if (state is DownloadCompletedState || state is DownloadErrorState) {
      emit(DownloadPausedState(state))
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is DownloadMission && actual == other.actual
  }

  override fun hashCode(): Int = actual.hashCode()

  companion object {
    private val notificationFactory = DownloadNotificationFactoryImpl()
  }
}
