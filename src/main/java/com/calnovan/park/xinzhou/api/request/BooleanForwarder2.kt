/*
 * Works like BooleanForwarder1: forwards each emitted Boolean to the callback's onSuccess without
 * changing it.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.ResultCallback

internal class BooleanForwarder2(private val callback: ResultCallback<Boolean>) : Consumer<Boolean> {
	override fun accept(b: Boolean) {
		callback.onSuccess(b)
	}
}
