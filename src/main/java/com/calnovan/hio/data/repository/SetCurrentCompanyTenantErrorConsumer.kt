package com.calnovan.hio.data.repository

import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import com.calnovan.hio.data.net.ResultCallback

class SetCurrentCompanyTenantErrorConsumer(val callBack: ResultCallback<*>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Only the first cause of a CompositeException reaches the callback; any other throwable
        // is passed on as is.
        if (throwable is CompositeException && throwable.exceptions.isNotEmpty()) {
            callBack.onError(throwable.exceptions[0])
        } else {
            callBack.onError(throwable)
        }
    }
}
