/*
 * Maps a city-list response to province view objects: it records the response's version code in
 * AccountPreferences, then writes the areas to AreaDatabase and returns the provinces it reads
 * back.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.CityData
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.database.AreaDatabase
import com.calnovan.park.xinzhou.helper.AccountPreferences
import io.reactivex.functions.Function

/**
 * 城市列表请求数据转换器
 */
object CityDataMapper : Function<DataResponse<CityData>, List<CityVO>> {

  override fun apply(it: DataResponse<CityData>): List<CityVO> {
    AccountPreferences.areaVersionCode = it.data.versionCode
    return AreaDatabase.replaceAreasAndQueryProvinces(it.data?.list ?: listOf())
  }
}
