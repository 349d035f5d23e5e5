/*
 * Click handler that closes SearchContactsRecordActivity. Before finishing, it hides the soft
 * keyboard from the focused view's window, so the keyboard does not stay up after the screen goes
 * away.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class RecordBackListener(private val activity: SearchContactsRecordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val softInput: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val view: View? = activity.currentFocus

        if (softInput.isActive && view != null) {
            // A view with no window token is detached, so it has no keyboard to hide; finish still
            // runs.
            if (view.windowToken != null) {
                softInput.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        activity.finish()
    }
}
