/*
 * Runs a fresh contract search when the keyboard's search action fires. Returning true consumes
 * that action, while other actions return false and keep their default handling.
 */
package com.calnovan.park.xinzhou.download

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class DownloadMainEditorListener(private val activity: DownloadMainActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.loadContractsPage(true)
            return true
        }
        return false
    }

}
