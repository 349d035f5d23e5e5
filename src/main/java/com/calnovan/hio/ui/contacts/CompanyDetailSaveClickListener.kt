/*
 * Click listener that calls loadCompanyNature on the CreateCompanyDetailActivity presenter on
 * every click.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class CompanyDetailSaveClickListener(
        private val activity: CreateCompanyDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.presenterOf().loadCompanyNature()
    }
}
