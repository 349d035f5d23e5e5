/*
 * Runs one batch of UpdateModel's updateMyInfo, updateAlias, updateFriendList,
 * updateMyCooperateCompany and updateGroupAll as a single merged stream, one batch at a time.
 * start takes the updating flag, and UpdateQueueFinallyAction releases it when the stream ends or
 * is disposed.
 */
package com.calnovan.hio.service

import android.content.Context
import android.content.Intent
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.data.repository.UpdateModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

object UpdateQueueService {
  
  private val disposables = CompositeDisposable()
  
  private const val updateCode = 1004
  
  internal val updating = AtomicBoolean(false)

  /**
   * Built on first use; lazy's default synchronized mode builds it only once.
   */
  private val model: UpdateModel by lazy(UpdateModelFactory)
  
  fun start() {
    val context = BaseDataInit.context()
    val intent = createIntent(context)
    // createIntent never returns null, so only the updating flag decides whether a batch starts.
    startIfIdle(intent)
  }
  
  /**
   * Cancels the running batch; the next log in's start runs a new one.
   */
  fun stop(context: Context) {
    // Clearing disposes the batch, which triggers doFinally, so the flag drops too.
    disposables.clear()
  }
  
  private fun createIntent(context: Context): Intent {

    return Intent()
  }
  
  private fun startIfIdle(intent: Intent?) {
    if (intent != null && updating.compareAndSet(false, true)) {
      startUpdates()
    }
  }
  
  private fun startUpdates() {
    // mergeArray subscribes to all five at once; results interleave, and the first error ends the
    // merge and cancels the rest.
    val observable = Observable.mergeArray(
      model.updateMyInfo(),
      model.updateAlias(),
      model.updateFriendList(),
      model.updateMyCooperateCompany(),
      model.updateGroupAll()
    )
    val cancel =
        observable
            .doOnError(UpdateQueueErrorConsumer)
            .doOnComplete(UpdateQueueCompleteAction)
            .doFinally(UpdateQueueFinallyAction)
            .subscribe(NoOpResultConsumer, NoOpErrorConsumer)
    disposables.add(cancel)
  }
}
