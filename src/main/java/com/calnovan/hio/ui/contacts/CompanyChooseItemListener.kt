/*
 * Handles a pick in the company list dialog by storing the chosen company on the activity, then
 * acting on chooseType.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CompanyChooseItemListener(private val activity: CreateCompanyActivity, private val list: List<ContactsCompany>, private val chooseType: Int) : DialogSelectListFragment.OnDialogListItemClickListener {
    override fun onItemClickListener(i: Int) {
        activity.company = list[i]
        // 1 opens phone contact selection with request code 11, 2 reloads companies, and 3 opens
        // the create dialog; any other value only stores the company.
        when (chooseType) {
            1 -> {
                with(activity) {
                    startActivityForResult(ContactsPhoneActivity.buildSelectIntent(this), 11)
                }
            }
            2 -> {
                activity.loadCompanies()
            }
            3 -> {
                if (activity.company != null) activity.showCreateDialog()
            }
        }
    }

}
