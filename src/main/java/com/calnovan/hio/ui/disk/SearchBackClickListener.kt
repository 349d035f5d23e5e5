/*
 * Back-button handler for SearchActivity that hides the soft keyboard from the focused view's
 * window, when there is one, and then finishes the activity.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class SearchBackClickListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hiding the keyboard needs the focused view's window token. With no focus or no token,
        // the hide is skipped, but the activity still finishes.
        if (inputMethodManager.isActive && activity.currentFocus != null) {
            if (activity.currentFocus!!.windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        activity.finish()
    }
}
