/*
 * Side-effect consumer for a login response. It stores, in AccountPreferences, the mobile number
 * it was built with and the token taken from the response data.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.LoginData
import com.calnovan.park.xinzhou.helper.AccountPreferences

internal class LoginSaveConsumer(private val mobile: String)
	: Consumer<DataResponse<LoginData>> {
	override fun accept(response: DataResponse<LoginData>) {
		//数据持久化
		AccountPreferences.setAccountMobile(mobile)
		AccountPreferences.setLoginBrowserToken(response.data.token)
	}
}
