/*
 * Turns a city DataResponse into a list of CityVO. It first records the response's versionCode in
 * AccountPreferences, then hands the area list to AreaDatabase.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.CityData
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.database.AreaDatabase
import com.calnovan.park.xinzhou.helper.AccountPreferences

internal object CityListMapper : Function<DataResponse<CityData>, List<CityVO>> {
	override fun apply(it: DataResponse<CityData>): List<CityVO> {
		AccountPreferences.areaVersionCode = it.data.versionCode
		// A null list is passed on as an empty list.
		return AreaDatabase.replaceAreasAndBuildTree(it.data.list ?: emptyList())
	}
}
