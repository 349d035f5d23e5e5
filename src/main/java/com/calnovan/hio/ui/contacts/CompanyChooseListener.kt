/*
 * When a company is chosen from the list dialog, reloads the locally stored business card for the
 * activity's own info under that company's tendId.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CompanyChooseListener(private val activity: BusinessCardActivity, private val companies: List<MyCompanyInfo>) : DialogSelectListFragment.OnDialogListItemClickListener {

    override fun onItemClickListener(position: Int) {
        BusinessCardActivity.BusinessCardIntents.getPresenterOf(activity).loadLocalBusinessCard(activity.myInfo, companies[position].tendId)
    }
}
