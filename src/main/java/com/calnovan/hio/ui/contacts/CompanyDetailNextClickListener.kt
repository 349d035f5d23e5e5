/*
 * Click handler that tells the create-company-detail activity to show its add-members dialog.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class CompanyDetailNextClickListener(private val activity: CreateCompanyDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showAddMembersDialogOf()
    }
}
