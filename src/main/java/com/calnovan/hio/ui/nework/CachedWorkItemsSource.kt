/*
 * Emits the locally stored work applications for the cached tend id once and then completes,
 * running on whatever scheduler subscribes.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.WorkHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object CachedWorkItemsSource :
    ObservableOnSubscribe<List<WorkCommonApplication>> {

  override fun subscribe(
    emitter: ObservableEmitter<List<WorkCommonApplication>>
  ) {
    val tendId = WorkDataCache.getInstance().getTendId()

    // A missing tend id yields an empty list instead of an error, so downstream still gets exactly
    // one emission.
    if (tendId == null) {
      emitter.onNext(emptyList())
    } else {
      emitter.onNext(WorkHelper.getInstance().revisedGetWorkItem(tendId))
    }

    emitter.onComplete()
  }
}
