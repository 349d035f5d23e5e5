/*
 * Hands each reloaded item list to the owning WorkItemsReloadRunnable's callback as a success.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.functions.Consumer

internal class WorkItemsReloadConsumer(private val runnable: WorkItemsReloadRunnable) :
    Consumer<List<MultiItemEntity>> {
  override fun accept(it: List<MultiItemEntity>) {
    runnable.callback.onSuccess(it)
  }
}
