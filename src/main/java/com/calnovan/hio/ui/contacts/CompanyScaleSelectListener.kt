/*
 * Handles a pick in the company size dialog by writing the chosen label into the company numbers
 * text view in the normal text colour. It then copies the matching entry's id and size content
 * into the activity's person scale object. The label list and data list are read at the same
 * position, so they must have the same length and order.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.PersonScaleData
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CompanyScaleSelectListener(val activity: CreateCompanyDetailActivity,val list:List<String>,val data:List<PersonScaleData>) : DialogSelectListFragment.OnDialogListItemClickListener {

    override fun onItemClickListener(position: Int) {
        activity.findViewById<TextView>(R.id.tvCompanyNumbers).text = list[position]
        activity.findViewById<TextView>(R.id.tvCompanyNumbers)
                .setTextColor(ContextCompat.getColor(activity.findViewById<TextView>(R.id.tvCompanyNumbers)
                        .context, R.color.color_191919))
        // Both fields come from the same data entry, so the stored id and size content stay
        // paired.
        CreateCompanyDetailActivity.personScaleOf(activity).scaleId = data[position].id
        CreateCompanyDetailActivity.personScaleOf(activity).sizeContent = data[position].sizeContent
    }


}
