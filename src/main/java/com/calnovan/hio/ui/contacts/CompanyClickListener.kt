/*
 * Debounced delete click for a company row, forwarded to the adapter's listener.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.ContactsCompany

internal class CompanyClickListener(
    private val holder: ContactsAdapter2.CompanyViewHolder,
    private val company: ContactsCompany,
    private val position: Int
) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        // Passes the position captured when the listener was created, not the holder's current
        // one.
        holder.adapter.listener?.onCompanyDelete(company, position)
    }
}
