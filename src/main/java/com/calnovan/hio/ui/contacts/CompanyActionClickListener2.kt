/*
 * One click handler serves company rows and header actions in the contacts-select adapter, and the
 * integer type fixed at construction picks which adapter-listener callback runs.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.ContactsCompany

internal class CompanyActionClickListener2(private val holder: ContactsSelectAdapter.CompanyHolder, private val type: Int,
                                private val company: ContactsCompany,private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Types 10 and 11 pass the company and its position, 12 to 17 call actions that take no
        // arguments, and any other value does nothing.
        when (type) {
            10 -> {
                // The listener is read from the adapter at click time, so a listener set after
                // binding is still used, and a null listener makes every branch a no-op.
                val listener = holder.adapter.listener
                listener?.onCompanyClick(company, position)
            }
            11 -> {
                val listener = holder.adapter.listener
                listener?.onCompanyLongClick(company, position)
            }
            12 -> {
                val listener = holder.adapter.listener
                listener?.onInviteClick()
            }
            13 -> {
                val listener = holder.adapter.listener
                listener?.onScanClick()
            }
            14 -> {
                val listener = holder.adapter.listener
                listener?.onSearchClick()
            }
            15 -> {
                val listener = holder.adapter.listener
                listener?.onCreateGroupClick()
            }
            16 -> {
                val listener = holder.adapter.listener
                listener?.onConfirmClick()
            }
            17 -> {
                val listener = holder.adapter.listener
                listener?.onSelectAllClick()
            }
            18 -> {
                val listener = holder.adapter.listener
                listener?.getItems()
            }
        }
    }

}
