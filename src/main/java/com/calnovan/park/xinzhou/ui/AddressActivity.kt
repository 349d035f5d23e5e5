/*
 * Screen for adding or editing an address. The intent extras pick add or edit mode, and edit mode
 * asks AddressPresenter2 to load the record. The CityPickerView overrides fill the form, show the
 * region picker or close the screen. Picked region ids and names are held in the province, city
 * and district fields and copied into the AddressRequest that saveAddress builds. The presenter is
 * attached in initData and detached in onDestroy, and the listener classes reach private members
 * through the companion object.
 */
package com.calnovan.park.xinzhou.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.helper.Validator
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest
import kotlinx.android.synthetic.main.mine_activity_address.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/address")
class AddressActivity : BaseActivity(), CityPickerView {

    /**
     * Mode string from the intent. Only the ADD and EDIT values change behaviour; any other value
     * leaves the title and delete row as laid out, and saving then sends nothing.
     */
    private var addressType: String? = null
    /**
     * Id of the record being edited, passed unchanged into the save request; it is null when the
     * intent has no such extra.
     */
    internal var addressId: String? = null
    /**
     * Region ids and names stay null until a picker selection or a loaded record sets them, and
     * saveAddress sends them as they are.
     */
    private var provinceId: String? = null
    private var provinceName: String? = null
    private var cityId: String? = null
    private var cityName: String? = null
    private var districtId: String? = null
    private var districtName: String? = null
    /**
     * Created on first use, which is the attachView call in initData.
     */
    private val mPresenter by lazy {
        AddressPresenter2()
    }
    /**
     * Replaced by a new picker on every showCityData call.
     */
    private var pickerView: OptionsPickerView<Any>? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_address
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        addressType = intent.getStringExtra("ADDRESS_ACTIVITY_TYPE")
        addressId = intent.getStringExtra("ADDRESS_ACTIVITY_ADDRESS_ID")
        // Edit mode needs an id to load; without one the screen closes and returns before any view
        // is touched or a load starts.
        if (addressType == "ADDRESS_ACTIVITY_EDIT" && TextUtils.isEmpty(addressId)) {
            finish()
            return
        }
        when (addressType) {
            "ADDRESS_ACTIVITY_ADD" -> {
                toolBar.setTitleText(resources.getString(R.string.mine_add_address))
                rlDeleteAddress.visibility = View.GONE
            }
            "ADDRESS_ACTIVITY_EDIT" -> {
                toolBar.setTitleText(resources.getString(R.string.mine_edit_address))
                rlDeleteAddress.visibility = View.VISIBLE
                // The empty case already returned above, so the let only guards against null.
                addressId?.let {
                    mPresenter.loadDetail(it)
                }
            }
        }
        // Binds the click listeners in both modes.
        isWindowTranslucent()
    }

    private fun isWindowTranslucent() {
        rlDeleteAddress.setOnClickListener(DeleteAddressClickListener(this))
        tvCancel.setOnClickListener(BackClickListener2(this))
        tvConfirm.setOnClickListener(AddressBackClickListener(this))
        tvAddressArea.setOnClickListener(AddressRefreshClickListener(this))
    }

    /**
     * Checks name, mobile, mobile format, area and detail in that order; the first failure shows
     * its toast and stops, so each tap gives at most one message. The postcode is optional and is
     * sent even when empty.
     */
    private fun saveAddress() {
        val name = etAddressName.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showToastById(R.string.mine_address_receipt_name_must_not_null)
            return
        }
        val mobile = etAddressMobile.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            showToastById(R.string.mine_input_mobile)
            return
        }
        if (!Validator.isMobile(mobile)) {
            showToastById(R.string.login_input_valid_mobile)
            return
        }
        val postcode = etAddressPostcard.text.toString().trim() // 邮编
        val area = tvAddressArea.text
        // Both the mine_please_input text and empty text count as no area chosen.
        if (TextUtils.equals(area, resources.getString(R.string.mine_please_input)) || TextUtils.isEmpty(area)) {
            showToastById(R.string.mine_address_owner_area_must_not_null)
            return
        }
        val detail = etAddressDetail.text.toString().trim()
        if (TextUtils.isEmpty(detail)) {
            showToastById(R.string.mine_address_detail_address_must_not_null)
            return
        }
        val isDefault = if (switchAddressDefault.isChecked) 1 else 0 // 是否为默认地址
        val request = AddressRequest(
                addressId, name, mobile, postcode,
                provinceId, provinceName, cityId, cityName, districtId, districtName,
                detail, isDefault)
        // Add mode calls saveAddress and edit mode calls saveDetail on the presenter; any other
        // mode builds the request and sends nothing.
        when (addressType) {
            "ADDRESS_ACTIVITY_ADD" ->
                // 新增地址
                mPresenter.saveAddress(request)
            "ADDRESS_ACTIVITY_EDIT" ->
                // 编辑地址
                mPresenter.saveDetail(request)
        }
    }

    override fun closeOnSuccess() {
        finish()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Pairs with the attachView call in initData, which runs even when edit mode finishes early.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * Drops the first three characters when the name contains any of the three listed strings,
     * checked in array order, so "北京市东城区" becomes "东城区"; names containing none come back
     * unchanged. AddressListAdapter holds the same logic.
     */
    fun stripMunicipalityPrefix(name: String): String {
        val municipalities = arrayOf("北京市", "天津市", "上海市")
        for (municipality in municipalities) {
            if (name.contains(municipality)) {
                return name.substring(3, name.length) // 截取掉前3个字
            }
        }
        return name
    }

    /**
     * Builds a new three-column picker and shows it at once. The lists are parallel:
     * optionList2[i] holds the city names of province i, and optionList3[i][j] holds the district
     * names of city j in it. The listener gets the same lists so it can map a picked index triple
     * back to names and ids.
     */
    override fun showCityData(optionList1: List<CityVO>,
                              optionList2: ArrayList<ArrayList<String>>,
                              optionList3: ArrayList<ArrayList<ArrayList<String>>>) {
        val builder = OptionsPickerBuilder(this, AddressPickerListener(this, optionList1, optionList2, optionList3))
        builder.setTitleText(resources.getString(R.string.mine_select_city_title)) // 标题TitleText
        builder.setContentTextSize(20) // 文字大小
        // Starts on the first entry in each column.
        builder.setSelectOptions(0, 0, 0) // 默认选中项
        builder.setDividerColor(ContextCompat.getColor(this, R.color.color_ebebeb)) // 分割线颜色
        builder.setTitleColor(Color.BLACK) // 标题文字颜色
        builder.setContentTextSize(20)
        builder.setCancelColor(ContextCompat.getColor(this, R.color.color_4285f4)) // 取消按钮文字颜色
        builder.setSubmitColor(ContextCompat.getColor(this, R.color.color_4285f4)) // 确定按钮文字颜色
        builder.setCyclic(true) // 选中文字循环滚动
        builder.isRestoreItem(false) // 切换时是否恢复滚轮到第一个位置
        builder.setBgColor(0) // 设置选中项的背景
        pickerView = builder.build()
        pickerView?.apply {
            // toList hands the picker copies of the outer lists.
            setPicker(optionList1, optionList2.toList(), optionList3.toList())
            show()
        }
    }


    /**
     * Turns a picked index triple into the shown area text and the stored ids and names. The text
     * comes from the string lists, while the ids and names come from the CityVO tree through
     * childList, so both must be in the same order. For example, positions 1, 0, 2 read
     * options1[1], its childList[0], and that city's childList[2].
     */
    @SuppressLint("SetTextI18n")
    private fun applySelectedArea(options1: MutableList<CityVO>,
                                  optionList2: ArrayList<ArrayList<String>>,
                                  optionList3: ArrayList<ArrayList<ArrayList<String>>>,
                                  position1: Int,
                                  position2: Int,
                                  position3: Int
    ) {
        // A null province name adds an empty string to the text.
        val areaName = (options1[position1].name ?: "") + optionList2[position1][position2] + optionList3[position1][position2][position3]
        tvAddressArea.text = stripMunicipalityPrefix(areaName)
        // 用户选择的省份
        val itemProvince = if (position1 in options1.indices) {
            options1[position1]
        } else null
        provinceId = itemProvince?.id
        provinceName = itemProvince?.name
        // 用户选择的城市
        val itemCity = if (position2 in (itemProvince?.childList?.indices ?: 0..0)) {
            itemProvince?.childList?.get(position2)
        } else null
        cityId = itemCity?.id
        cityName = itemCity?.name
        // 用户选择的区县
        val itemCounty = if (position3 in (itemCity?.childList?.indices ?: 0..0)) {
            itemCity?.childList?.get(position3)
        } else null
        districtId = itemCounty?.id
        districtName = itemCounty?.name
    }

    /**
     * Fills the form from a loaded record, setting each text field only when its value is
     * non-empty, so layout defaults stay otherwise. Region ids and names are copied only when
     * provinceId is non-empty; otherwise they keep their values and the area text is left for the
     * user to pick.
     */
    @SuppressLint("SetTextI18n")
    override fun showSelectedCity(data: AddressRequest) {
        if (!TextUtils.isEmpty(data.name)) {
            etAddressName.setText(data.name)
        }
        if (!TextUtils.isEmpty(data.mobile)) {
            etAddressMobile.setText(data.mobile)
        }
        if (!TextUtils.isEmpty(data.postCode)) {
            etAddressPostcard.setText(data.postCode)
        }
        val detail = data.addressDetail
        if (!TextUtils.isEmpty(detail)) {
            etAddressDetail.setText(detail)
        }
        // Any isDefault other than 1 leaves the switch off.
        switchAddressDefault.isChecked = data.isDefault == 1
        if (!TextUtils.isEmpty(data.provinceId)) {
            provinceId = data.provinceId
            provinceName = data.provinceName
            cityId = data.cityId
            cityName = data.cityName
            districtId = data.countyId
            districtName = data.countyName
            val cityName = "$provinceName$cityName$districtName"
            // Strips the prefix the same way as a picker selection, so both paths show the same
            // text.
            tvAddressArea.text = stripMunicipalityPrefix(cityName)
        }
    }

    /**
     * AddressSaveCallback sends both the success text and the failure message here, shown as a
     * toast.
     */
    override fun showCityName(data: String) {
        showToast(data)
    }

    /**
     * Public accessors that let code outside the class reach the private presenter, the validation
     * and save step, and the picker-result logic.
     */
    companion object {
        fun getPresenterOf(owner: AddressActivity) = owner.mPresenter

        fun triggerSave(owner: AddressActivity) = owner.saveAddress()

        /**
         * Copies the province list into a mutable list before handing it on; the other arguments
         * pass through unchanged.
         */
        fun showSelectedArea(owner: AddressActivity,
                             provinces: List<CityVO>,
                             cities: ArrayList<ArrayList<String>>,
                             districts: ArrayList<ArrayList<ArrayList<String>>>,
                             options1: Int, options2: Int, options3: Int) =
                owner.applySelectedArea(provinces.toMutableList(), cities, districts, options1, options2, options3)
    }
}
