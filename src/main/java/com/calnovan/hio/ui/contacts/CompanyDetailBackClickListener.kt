/*
 * Click handler built on SafeClickListener that closes the soft keyboard if it is up and then asks
 * the create-company-detail activity to submit.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import android.view.inputmethod.InputMethodManager

class CompanyDetailBackClickListener(private val activity: CreateCompanyDetailActivity) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        val imm: InputMethodManager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus is null when no view holds focus, and a focused view may have no window
        // token yet, so both are checked before hiding.
        if (imm.isActive && activity.currentFocus != null) {
            if (activity.currentFocus.windowToken != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        activity.submitOf()
    }
}
