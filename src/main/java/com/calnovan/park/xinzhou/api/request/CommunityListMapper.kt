/*
 * Unwraps a DataResponse of CommunityDataList into its inner CommunityInfo list.
 * LoginModel2.searchCommunities applies it before forwarding the results.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.CommunityDataList

internal object CommunityListMapper : Function<DataResponse<CommunityDataList>, List<CommunityInfo>> {
  override fun apply(it: DataResponse<CommunityDataList>) = it.data.list
}
