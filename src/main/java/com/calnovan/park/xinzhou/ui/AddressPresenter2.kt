/*
 * Drives the address screen and its city picker. Each public action first shows the view's loading
 * state, then starts a request on the model and hands the returned handle to addDisposable. Each
 * result arrives on its own callback object, which holds this presenter and reports back through
 * its view. The city list callback passes the region tree to showCityPicker, which reshapes it
 * into the nested string lists the picker takes.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest
import com.calnovan.park.xinzhou.data.local.CityVO

class AddressPresenter2 : BasePresenter<CityPickerView>(), CityPickerContract {

    /**
     * lazy invokes MineModelProvider once per presenter, on first use, so each presenter gets its
     * own model.
     */
    private val mineModel by lazy(MineModelProvider)

    /**
     * 城市选择
     */
    fun loadCityList() {
        view?.showLoading()
        addDisposable(mineModel.getCityList(CityListCallback(this)))
    }

    /**
     * 地址详情提交
     * @param detailDTO AddressRequest
     */
    fun saveAddress(detailDTO: AddressRequest) {
        view?.showLoading()
        addDisposable(mineModel.saveAddress(detailDTO, AddressSaveCallback(this)))
    }

    /**
     * 获取指定id的地址详情
     * @param addressId String
     */
    fun loadDetail(addressId: String) {
        view?.showLoading()
        addDisposable(mineModel.getAddressDetail(addressId, DetailDtoCallback(this)))
    }

    /**
     * 删除地址
     * @param addressId String
     */
    fun removeAddress(addressId: String) {
        view?.showLoading()
        addDisposable(mineModel.deleteAddress(addressId, AddressRemoveCallback(this)))
    }

    /**
     * 编辑地址
     * @param detailDTO AddressRequest
     */
    fun saveDetail(detailDTO: AddressRequest) {
        view?.showLoading()
        addDisposable(mineModel.updateUserDetail(detailDTO, SubmitResultCallback(this)))
    }

    /**
     * options1 holds, for each top-level entry, the names of its children, and options2 holds each
     * child's own child names. One province with cities X (districts A, B) and Y (no districts)
     * gives options1 = [[X, Y]] and options2 = [[[A, B], [""]]]. Null names become "".
     */
    internal fun showCityPicker(data: List<CityVO>) {
        val options1: ArrayList<ArrayList<String>> = ArrayList()
        val options2: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
        for (index in data.indices) {
            val provinceList: ArrayList<String> = ArrayList()
            val cityList: ArrayList<ArrayList<String>> = ArrayList()
            val provinceItem = data[index]
            for (city in provinceItem.childList) {
                provinceList.add(city.name.orEmpty())
                val districtList: ArrayList<String> = ArrayList()
                val cityItem = city.childList
                // A city with no districts still gets one blank entry, so every city has a
                // non-empty inner list.
                if (cityItem.isEmpty()) {
                    districtList.add("")
                } else {
                    districtList.addAll(cityItem.map { return@map it.name.orEmpty() })
                }
                cityList.add(districtList)
            }
            options1.add(provinceList)
            options2.add(cityList)
        }
        view?.showCityData(data, options1, options2)
    }

}
