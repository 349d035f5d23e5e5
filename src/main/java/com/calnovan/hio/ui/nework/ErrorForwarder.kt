/*
 * Passes a stream error to the callback, unwrapping a CompositeException so that each wrapped
 * exception reaches onError on its own, in list order.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer

internal class ErrorForwarder(private val callback: ResultCallback<*>):Consumer<Throwable> {
    override fun accept(response: Throwable) = if (response is CompositeException) {
        response.exceptions.forEach { callback.onError(it) }
    } else {
        callback.onError(response)
    }
}
