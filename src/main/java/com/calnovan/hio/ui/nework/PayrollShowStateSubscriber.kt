/*
 * Observable source that, on subscribe, changes WorkHelper's payroll show state for the given
 * mark, then emits true and completes. It emits true whatever that call changed.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.data.local.WorkHelper

internal class PayrollShowStateSubscriber(private val paMark: String) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        WorkHelper.getInstance().changePayrollShowState(paMark)
        emitter.onNext(true)
        emitter.onComplete()
    }
}
