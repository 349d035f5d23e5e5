/*
 * Starts CreateCompanyDetailActivity for a result, which comes back to CreateCompanyActivity with
 * request code 0x21.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class CreateCompanyClickListener2(private val activity: CreateCompanyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityForResult(CreateCompanyDetailActivity.createIntent(v.context, 1), 0x21)
    }
}
