/*
 * Consumer that hands each emitted list of strings, empty included, to the callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

internal class StringListConsumer(private val callback: ResultCallback<List<String>>) : Consumer<List<String>> {
    override fun accept(list: List<String>) {
        callback.onSuccess(list)
    }
}
