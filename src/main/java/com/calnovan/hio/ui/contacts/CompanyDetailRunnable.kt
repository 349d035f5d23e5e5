/*
 * Runnable that calls CreateCompanyDetailActivity.toggleKeyboardOf for the held activity when run.
 */
package com.calnovan.hio.ui.contacts

internal class CompanyDetailRunnable(private val activity: CreateCompanyDetailActivity):Runnable {
    override fun run() {
        CreateCompanyDetailActivity.toggleKeyboardOf(activity)
    }
}
