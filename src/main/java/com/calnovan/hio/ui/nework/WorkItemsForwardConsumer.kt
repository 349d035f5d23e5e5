/*
 * Adapts a ResultCallback to an Rx Consumer by passing each emitted item list straight to its
 * onSuccess.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class WorkItemsForwardConsumer(private val callback: ResultCallback<List<MultiItemEntity>>) :
    Consumer<List<MultiItemEntity>> {
  override fun accept(it: List<MultiItemEntity>) {
    callback.onSuccess(it)
  }
}
