/*
 * Saves the common application list for the given user through WorkHelper on the subscribing
 * thread, then emits one true and completes; an exception thrown there reaches subscribers as
 * onError instead.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.WorkHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SaveAppListSource(private val userId: String, private val list: List<WorkCommonApplication>) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        WorkHelper.getInstance().updateWorkCommonApp(list, userId)
        it.onNext(true)
        it.onComplete()
    }
}
