/*
 * Observable source that reads the cached tend id from WorkDataCache and emits the work items
 * WorkHelper returns for it, then completes.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.WorkHelper

internal object WorkItemsSubscriber : ObservableOnSubscribe<List<WorkCommonApplication>> {

    override fun subscribe(emitter: ObservableEmitter<List<WorkCommonApplication>>) {
        val id = WorkDataCache.instance.getTendId()
        val list = mutableListOf<WorkCommonApplication>()
        // When no id is stored, an empty list is emitted instead of an error, so the stream still
        // completes normally.
        if (id != null) {
            list.addAll(WorkHelper.getInstance().revisedGetWorkItem(id))
        }
        emitter.onNext(list)
        emitter.onComplete()
    }

}
