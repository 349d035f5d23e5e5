/*
 * Passes the whole DataResponse to the callback's onNext, not just its data; LoginModel2.login
 * uses it after the token has been saved.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.LoginData

internal class LoginResultForwarder(private val callback: ResultCallback<LoginData>)
	: Consumer<DataResponse<LoginData>> {
	override fun accept(response: DataResponse<LoginData>) {
		callback.onNext(response)
	}
}
