/*
 * Unwraps a DataResponse of AddressListData into its inner list of AddressData, so later steps
 * receive only the list and not the response around it.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.AddressData
import com.calnovan.park.xinzhou.data.local.AddressListData

internal object AddressListMapper3 : Function<DataResponse<AddressListData>, List<AddressData>> {
	override fun apply(it: DataResponse<AddressListData>) = it.data.list
}
