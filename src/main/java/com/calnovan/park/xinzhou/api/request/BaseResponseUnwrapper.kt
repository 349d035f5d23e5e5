/*
 * Removes the DataResponse wrapper and returns its data payload, which is the AddressDetailDTO
 * imported here under the alias AddressRequest.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest

internal object BaseResponseUnwrapper : Function<DataResponse<AddressRequest>, AddressRequest> {
	override fun apply(it: DataResponse<AddressRequest>) = it.data
}
