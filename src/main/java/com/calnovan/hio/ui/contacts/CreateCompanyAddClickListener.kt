/*
 * Tap handler that opens the company select dialog on CreateCompanyActivity, passing 1.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class CreateCompanyAddClickListener(private val activity: CreateCompanyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showCompanySelectDialog(1)
    }
}
