/*
 * On confirming an item in the right-hand select dialog, stores its id and name as the selected
 * province, sends the name to the presenter as the city and shows it in the city row.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SelectItem
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.DialogRightSelectListFragment

internal class ProvinceSelectListener(
    private val activity: InfoActivity
) : DialogRightSelectListFragment.OnDialogSelectedItemComfirmListener {

    override fun onConfirmClick(item: SelectItem) {
        InfoActivity.selectedProvinceOf(activity).provinceId = item.id
        InfoActivity.selectedProvinceOf(activity).provinceName = item.name
        InfoActivity.presenterOf(activity).modifyCity2(item.name)
        val cityItem = activity.findViewById<ItemInfo>(R.id.mitemCity)
        InfoActivity.applyInfoAccess(activity, cityItem, item.name)
    }
}
