/*
 * Submit click handler that first hides the soft keyboard, if it is active for a focused view, and
 * then asks the activity to submit the company.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class CompanyDetailSubmitListener(private val activity: CreateCompanyDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm: InputMethodManager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // These checks guard the focused view and its window token, which hideSoftInputFromWindow
        // needs; with no focus the keyboard step is skipped and submission still runs.
        if (imm.isActive && activity.currentFocus != null) {
            if (activity.currentFocus.windowToken != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // The activity reads what to submit from its own fields; no arguments are passed.
        activity.submitCompany()
    }

}
