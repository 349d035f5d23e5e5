/*
 * Debounced click handler for company-list rows. It maps a row type code to one callback on the
 * adapter's listener, and the company and position are passed only where the callback takes them.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.ContactsCompany

internal class CompanyActionClickListener(
    private val holder: ContactsAdapter2.CompanyViewHolder,
    private val type: Int,
    private val company: ContactsCompany,
    private val position: Int
) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        val listener = holder.adapter.listener
        // Any code other than 10 to 15 or 18 does nothing, and so does a click while the adapter
        // has no listener; for example, type 11 calls onCompanyClick(company).
        when (type) {
            18 -> {
                listener?.onNewContactClick()
            }
            10 -> {
                listener?.onCompanyCheck(company, position)
            }
            11 -> {
                listener?.onCompanyClick(company)
            }
            12 -> {
                listener?.onSearchClick()
            }
            13 -> {
                listener?.onRecentHeaderClick()
            }
            14 -> {
                listener?.onOrgSelectClick()
            }
            15 -> {
                listener?.onConfirmClick()
            }
        }
    }
}
