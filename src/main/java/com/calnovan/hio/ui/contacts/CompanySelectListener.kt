/*
 * Turns a pick in a list dialog into a company action on the card activity, passing the dialog
 * title along with the chosen company.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CompanySelectListener(
    private val activity: BusinessCardMoreInfoActivity,
    private val companies: List<Any?>,
    private val title: String?
) : DialogSelectListFragment.OnDialogListItemClickListener {

    /**
     * The element at index must be a non-null ContactsCompany, or the cast throws.
     */
    override fun onItemClickListener(index: Int) =
        activity.startCompanyAction(title, companies[index] as ContactsCompany)
}
