/*
 * Handles the keyboard search key: it records a non-blank keyword with the search presenter and
 * then opens the interactive search page with that keyword.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter

internal class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = activity.findViewById<EditText>(R.id.etSearch).text.toString().trim()
            // The presenter is skipped for a blank keyword, but the page opens anyway.
            if (!TextUtils.isEmpty(keyword)) {
                SearchActivity.getPresenterFor(activity).search(keyword)
            }
            // The keyword is appended as typed and trimmed.
            ParkRouter.openBrowserEncoded("/app/service/service_interactive_search.html?keyword=" + keyword)
            // Returning true consumes the search action, while other actions return false for
            // default handling.
            return true
        }
        return false
    }
}
