/*
 * Hides the soft keyboard whenever the view this listener is set on in the login screen is
 * touched. It then returns false, so the touch is not consumed and still reaches the view's own
 * handling.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class HideKeyboardTouchListener(
    private val activity: LoginActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 如果当前有软件盘被开启，则关闭软件盘
        if (manager.isActive && activity.currentFocus != null) {
            // The window token is null when the focused view is not attached to a window.
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            if (activity.currentFocus!!.windowToken != null) {
                manager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        return false
    }
}
