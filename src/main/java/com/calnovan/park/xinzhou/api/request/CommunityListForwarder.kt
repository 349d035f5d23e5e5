/*
 * Rx onNext consumer used by LoginModel2.searchCommunities. It passes the emitted CommunityInfo
 * list unchanged to the callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.network.ResultCallback

internal class CommunityListForwarder(private val callback: ResultCallback<List<CommunityInfo>>)
	: Consumer<List<CommunityInfo>> {
	override fun accept(list: List<CommunityInfo>) {
		callback.onSuccess(list)
	}
}
