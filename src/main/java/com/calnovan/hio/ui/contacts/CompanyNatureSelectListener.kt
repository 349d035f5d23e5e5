/*
 * Applies a company-nature choice from the list dialog: it shows the chosen label in the nature
 * field in a darker color and stores the matching industry's sid and name on the activity's type
 * object.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CompanyNatureSelectListener(private val activity: CreateCompanyDetailActivity,
                                  private val natures: List<String>,
                                  private val industries: List<IndustryDTO>) : DialogSelectListFragment.OnDialogListItemClickListener {

    override fun onItemClickListener(position: Int) {
        activity.findViewById<TextView>(R.id.tvCompanyNature).text = natures[position]
        activity.findViewById<TextView>(R.id.tvCompanyNature)
                .setTextColor(ContextCompat.getColor(activity.findViewById<TextView>(R.id.tvCompanyNature).context, R.color.color_191919))
        // natures and industries are read at the same position, so both lists must be in the same
        // order and long enough.
        activity.typeOf().typeId = industries[position].sid
        activity.typeOf().typeName = industries[position].name
    }

}
