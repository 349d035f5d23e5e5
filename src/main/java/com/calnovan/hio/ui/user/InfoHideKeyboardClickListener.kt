/*
 * On click, hides the soft keyboard from the focused view's window and then tells the info
 * presenter that editing has finished.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class InfoHideKeyboardClickListener(private val activity: InfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden only when the input method is active and a focused view has a
            // window token. Otherwise this step is skipped.
            if (imm.isActive && currentFocus != null) {
                if (currentFocus.windowToken != null) {
                    imm.hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }

        // This runs whether or not the keyboard was hidden.
        InfoActivity.presenterOf(activity).onEditingFinished()
    }
}
