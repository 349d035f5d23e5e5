/*
 * Cancel button listener for the search screen. It hides the soft keyboard from the focused view,
 * if there is one, and then performs the activity's back action.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class SearchCancelClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Hide the soft keyboard before leaving the screen
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is skipped when no input method is active or no view has focus. In both cases the
        // back action still runs.
        if (inputMethodManager.isActive && activity.currentFocus != null) {
            if (activity.currentFocus!!.windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        activity.onBackPressed()
    }

}
