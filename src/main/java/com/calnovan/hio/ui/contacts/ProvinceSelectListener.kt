/*
 * Applies the province picked in the right-hand select dialog to CreateCompanyDetailActivity. It
 * stores the id and name on the activity's province object, then shows the name in tvProvince with
 * the regular text colour in place of the hint styling.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SelectItem
import com.calnovan.hio.widget.dialog.DialogRightSelectListFragment

class ProvinceSelectListener(private val activity: CreateCompanyDetailActivity) :
    DialogRightSelectListFragment.OnDialogSelectedItemComfirmListener {
    override fun onConfirmClick(item: SelectItem) {
        activity.provinceOf().provinceId = item.id
        activity.provinceOf().provinceName = item.name
        activity.findViewById<TextView>(R.id.tvProvince).apply {
            text = item.name
            setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
    }
}
