/*
 * Binds each AddressData to a list row. It shows the address with a listed prefix stripped, the
 * name and mobile, and a default-marker drawable. It also sets click listeners for default, delete
 * and edit, each given this adapter and the row's item. The AddressActionListener passed in is
 * kept in a public field, and its actions are declared by the nested interface.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.AddressData

class AddressListAdapter(
        @LayoutRes private val layoutRes: Int,
        dataList: MutableList<AddressData>,
        val listener: AddressActionListener
) : BaseQuickAdapter<AddressData, BaseViewHolder>(layoutRes, dataList) {

    /**
     * Runs for each bound row, and listeners are created anew on every bind so they hold the
     * current item. The item's address must be non-null, since !! throws otherwise.
     */
    override fun convert(helper: BaseViewHolder, item: AddressData) {

        helper.setText(R.id.tvAddressDetail, stripMunicipalityPrefix(item.address!!))
                .setText(R.id.tvAddressName, item.name)
                .setText(R.id.tvAddressTelephone, item.mobile)

        val addressSetDefault = helper.getView<TextView>(R.id.tvDefaultAddress)
        // An isDefault of exactly 1 picks the selected icon, and any other value shows the normal
        // one. The drawable may be null, hence the safe call before setting bounds.
        val pic = if (item.isDefault == 1) ContextCompat.getDrawable(mContext, R.drawable.ic_address_default_selected)
        else ContextCompat.getDrawable(mContext, R.drawable.ic_address_default_normal)
        pic?.setBounds(0, 0, pic.minimumWidth, pic.minimumHeight)
        // 设置默认地址一键带上判断
        addressSetDefault.setCompoundDrawablesWithIntrinsicBounds(pic, null, null, null)
        // 点击事件
        addressSetDefault.setOnClickListener(AddressDefaultClickListener(this, item))

        helper.getView<TextView>(R.id.tvDeleteAddress).setOnClickListener(
                AddressDeleteListener(this, item)
        )
        helper.getView<TextView>(R.id.tvEditAddress).setOnClickListener(
                AddressSelectListener(this, item)
        )

    }

    /**
     * Row actions keyed by an address string; setDefaultAddress also carries the wanted on or off
     * state.
     */
    interface AddressActionListener {
        fun deleteAddress(address: String)
        fun setDefaultAddress(address: String, set: Boolean)
        fun editAddress(address: String)
    }


    /**
     * Same rule as AddressActivity.stripMunicipalityPrefix: the first three characters are dropped
     * when any listed string appears anywhere in the name.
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
}
