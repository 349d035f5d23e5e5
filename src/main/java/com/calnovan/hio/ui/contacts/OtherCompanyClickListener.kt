/*
 * Forwards a company row click, with its OtherCompanyBase, to the list adapter's listener; nothing
 * happens when no listener is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.OtherCompanyBase

internal class OtherCompanyClickListener(private val holder: OtherCompanyList.CompanyViewHolder,
                                private val base: OtherCompanyBase) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.listener?.onCompanyClick(base)
    }
}
