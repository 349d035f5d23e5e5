/*
 * Rx onNext consumer that passes an emitted list of CityVO unchanged to the given callback's
 * onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.CityVO

internal class CityListForwarder(private val callback: ResultCallback<List<CityVO>>)
	: Consumer<List<CityVO>> {
	override fun accept(list: List<CityVO>) {
		callback.onSuccess(list)
	}
}
