package com.calnovan.hio.data.repository

import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import com.calnovan.hio.data.net.ResultCallback

class SetCurrentCompanyTenantErrorConsumer(val callBack: ResultCallback<*>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Ignores any throwable that is not a non-empty CompositeException.
        if (throwable is CompositeException && throwable.exceptions.isNotEmpty()) {
            callBack.onError(throwable.exceptions[0])
        }
    }
}
