/*
 * Save click handler that hides the soft keyboard and then calls submitOf on the activity, with
 * the same steps as the back handler but as a plain View.OnClickListener.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class CompanyDetailSaveListener(private val activity: CreateCompanyDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm: InputMethodManager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token to hide from.
        if (imm.isActive && activity.currentFocus != null) {
            if (activity.currentFocus.windowToken != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        activity.submitOf()
    }
}
