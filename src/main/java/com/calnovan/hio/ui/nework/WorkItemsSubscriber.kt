package com.calnovan.hio.ui.nework

import io.reactivex.ObservableEmitter as p
import io.reactivex.ObservableOnSubscribe as q
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.WorkHelper

internal object WorkItemsSubscriber : q<List<WorkCommonApplication>> {

    /**
     * With no stored tendId the subscriber still emits, sending an empty list rather than an
     * error.
     */
    override fun subscribe(emitter: p<List<WorkCommonApplication>>) {
        val id = WorkDataCache.instance.getTendId()
        val list = mutableListOf<WorkCommonApplication>()
        if (id != null) {
            list.addAll(WorkHelper.getInstance().revisedGetWorkItem(id))
        }
        emitter.onNext(list)
        emitter.onComplete()
    }

}
