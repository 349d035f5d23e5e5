/*
 * Forwards a successfully loaded list of multi-type items, unchanged, to the callback's onSuccess;
 * errors never pass through this consumer.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class ListResultConsumer(private val callback: ResultCallback<List<MultiItemEntity>>) : Consumer<List<MultiItemEntity>> {
    override fun accept(response: List<MultiItemEntity>) {
        callback.onSuccess(response)
    }
}
