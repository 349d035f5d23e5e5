/*
 * Applies an industry picked in the right-side select dialog: it stores its id and name on the
 * activity's industry object, then shows the name in the industry field in a darker color.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SelectItem
import com.calnovan.hio.widget.dialog.DialogRightSelectListFragment

class IndustrySelectListener(private val activity: CreateCompanyDetailActivity) : DialogRightSelectListFragment.OnDialogSelectedItemComfirmListener {

    override fun onConfirmClick(item: SelectItem) {
        activity.industryOf().industryId = item.id
        activity.industryOf().industryName = item.name
        activity.findViewById<TextView>(R.id.tvIndustry).text = item.name
        activity.findViewById<TextView>(R.id.tvIndustry)
                .setTextColor(ContextCompat.getColor(activity.findViewById<TextView>(R.id.tvIndustry).context, R.color.color_191919))
    }

}
