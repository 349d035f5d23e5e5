/*
 * Calls WorkHelper.hiddenCrmType with the given flag and type on the subscribing thread, then
 * emits a single true and completes; an exception thrown there reaches subscribers as onError.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.local.WorkHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class HideCrmTypeSource(private val enabled: Boolean, private val crmType: String) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        WorkHelper.getInstance().hiddenCrmType(enabled, crmType)
        it.onNext(true)
        it.onComplete()
    }
}
