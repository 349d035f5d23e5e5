/*
 * Forwards each loaded item list to the owning WorkItemsLoadRunnable's callback as a success.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.functions.Consumer

internal class WorkItemsSuccessConsumer(private val runnable: WorkItemsLoadRunnable) :
    Consumer<List<MultiItemEntity>> {
  override fun accept(it: List<MultiItemEntity>) {
    runnable.callback.onSuccess(it)
  }
}
