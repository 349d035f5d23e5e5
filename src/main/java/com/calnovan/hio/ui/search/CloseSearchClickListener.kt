/*
 * Hides the soft keyboard, if it is showing for a focused view with a window token, and then
 * finishes SearchMainActivity so the search screen closes.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class CloseSearchClickListener(private val activity: SearchMainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive && activity.currentFocus != null) {
            if (activity.currentFocus.windowToken != null) {
                manager.hideSoftInputFromWindow(activity
                    .currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // Finishing happens whether or not the keyboard was hidden.
        activity.finish()
    }
}
