package com.calnovan.hio.ui.contacts

import android.view.View

class CompanyDetailSubmitListener(private val activity: CreateCompanyDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The presenter reads what to save itself; no arguments are passed.
        activity.presenterOf.save()
    }

}
