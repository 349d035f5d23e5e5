/*
 * Callbacks that a city-picker presenter drives: loading state, closing after success, filling the
 * picker with nested city option lists, and showing a city name or a chosen address.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest

interface CityPickerView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun closeOnSuccess()

    fun showCityData(cities: List<CityVO>, options1Items: ArrayList<ArrayList<String>>, options2Items: ArrayList<ArrayList<ArrayList<String>>>)

    fun showCityName(msg: String)

    fun showSelectedCity(place: AddressRequest)
}
