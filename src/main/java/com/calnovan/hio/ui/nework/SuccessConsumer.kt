/*
 * Passes the item list loaded by LoadCompanyTask straight to the onSuccess method of that task's
 * callback.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.functions.Consumer

internal class SuccessConsumer(private val task: LoadCompanyTask) : Consumer<List<MultiItemEntity>> {
    override fun accept(list: List<MultiItemEntity>) {
        task.callback.onSuccess(list)
    }
}
