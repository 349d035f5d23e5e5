/*
 * Consumer that passes each emitted address list, empty or not, unchanged to the wrapped
 * callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.AddressData
import io.reactivex.functions.Consumer

internal class AddressListConsumer(private val callback: ResultCallback<List<AddressData>>)
    : Consumer<List<AddressData>> {
    override fun accept(list: List<AddressData>) {
        callback.onSuccess(list)
    }
}
