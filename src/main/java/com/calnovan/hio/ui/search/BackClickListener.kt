/*
 * Closes the search activity on click, first hiding the soft keyboard when an input method is
 * active and the focused view has a window token.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class BackClickListener(private val activity: SearchContactActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && activity.currentFocus != null) {

            if (activity.currentFocus?.windowToken != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // finish runs whether or not the keyboard had to be hidden.
        activity.finish()
    }
}
