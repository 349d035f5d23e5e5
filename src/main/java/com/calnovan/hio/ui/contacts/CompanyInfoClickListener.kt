/*
 * Click handler that asks for confirmation before disbanding the company: it shows a single-select
 * dialog whose confirm button leads to DisbandConfirmListener.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

/**
 * 解散公司点击监听
 *
 */
internal class CompanyInfoClickListener(val activity: CompanyInfoSettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        DialogSingleSelectFragment.createInstance()
                .setTitle(activity.resources.getString(R.string.contacts_disband_company_title))
                .setContent(activity.resources.getString(R.string.contacts_disband_company))
                .setOnConfirmItemClickListener(DisbandConfirmListener(this))
                .let {
                    // Back press and taps outside the dialog cannot dismiss it.
                    it.isCancelable = false
                    // The disband text string also serves as the fragment tag.
                    it.show(activity.supportFragmentManager, activity.resources.getString(R.string.contacts_disband_company))
                }
    }

}
