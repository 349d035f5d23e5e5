/*
 * On click, asks for confirmation before disbanding a company: a titled dialog whose confirm
 * button goes to DisbandConfirmListener2, which reaches back to this listener's activity.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class DisbandClickListener(
        internal val activity: CreateCompanyDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = DialogSingleSelectFragment.createInstance()
                .setTitle(activity.resources.getString(R.string.contacts_disband_company_title))
                .setContent(activity.resources.getString(R.string.contacts_disband_company))
                .setOnConfirmItemClickListener(DisbandConfirmListener2(this))
        // Back press and outside touches cannot dismiss the dialog, so it stays up until one of
        // its buttons is used.
        dialog.setCancelable(false)
        dialog.show(activity.supportFragmentManager, activity.resources.getString(R.string.contacts_disband_company_title))
    }
}
